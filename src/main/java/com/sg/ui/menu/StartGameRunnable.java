package com.sg.ui.menu;

import com.sg.brironor.MainGame;
import com.sg.wellevik.Tutorial2;
import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;

/**
 * A runnable that executes the game start logic.
 */
final class StartGameRunnable implements Runnable {
	final StartClickListener2 owner;
	StartGameRunnable(StartClickListener2 owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		// Replay restarts Hub.instance, which must be non-null. Otherwise a new Hub
		// for levelId is built and navigated to.
		if(owner.owner.replay) { // If replay mode is set.
		Hub.instance.startGame();
		} else {
			Tutorial2.hideLockTutorial(); // Hide lock tutorial.
			Callback b1 = Callback.create(); // Create new callback.
			MainGame.instance.setScreenLoading(new Hub(owner.owner.levelId), b1, Effects.backgroundActor); // Navigate screen.
		}
	}
}
