/*
 * Loads the rank-choice screen through MainGame's loading screen, using a fresh Callback and the
 * shared Effects background actor.
 */
package com.sg.ui.menu;

import com.sg.brironor.MainGame;
import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;

final class ShowNextRunnable2 implements Runnable {
	final VictoryUI owner;

	ShowNextRunnable2(VictoryUI vu) {
		owner = vu;
	}

	@Override
	public final void run() {
		MainGame.instance.setScreenLoading(RankChoose.getInstance(), Callback.create(),Effects.backgroundActor);
	}
}
