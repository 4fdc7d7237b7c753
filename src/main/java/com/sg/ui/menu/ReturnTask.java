/*
 * Runs after the start panel has slid out following a back-button tap, and picks where the player
 * goes next.
 */
package com.sg.ui.menu;

import com.sg.brironor.MainGame;
import com.sg.wellevik.RankChoose;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Tutorial2;
import com.sg.wellevik.Effects;
import com.sg.a.a.transition.Callback;

final class ReturnTask implements Runnable {

	final StartClickListener listener;

	ReturnTask(StartClickListener startclicklistener) {
		super();
		listener = startclicklistener;
	}

	public final void run() {
		// While progress is 0, the tutorial guide hand is shown again if it was hidden.
		if (GameRecord.progress == 0 && !Tutorial2.guideHand.isVisible()) {
			Tutorial2.guideHand.setVisible(true);
		}
		// A replay open goes to the RankChoose screen through the loading screen; otherwise
		// MainUi.replayPanels is called.
		if (listener.screen.replay) {
			MainGame.instance.setScreenLoading(RankChoose.getInstance(), Callback.create(), Effects.backgroundActor);
			return;
		} else {
			MainUi.replayPanels();
			return;
		}
	}
}
