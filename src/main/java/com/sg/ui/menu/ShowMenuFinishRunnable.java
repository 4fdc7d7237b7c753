package com.sg.ui.menu;

import com.sg.brironor.MainGame;
import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;

/**
 * A runnable that runs once the start screen has exited.
 */
final class ShowMenuFinishRunnable implements Runnable {
	final ShowMenuRunnable owner;
	ShowMenuFinishRunnable(ShowMenuRunnable owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		// The replay flag comes from the StartScreen. Replay enters the rank screen; otherwise the
		// main screen panels replay.
		if(owner.owner.replay) {
		MainGame.instance.setScreenLoading(RankChoose.getInstance(), Callback.create(), Effects.backgroundActor); // Enter the rank screen.
		} else {
			MainUi.replayPanels(); // Replay panels.
		}
	}
}
