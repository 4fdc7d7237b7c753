/*
 * Runs after ShowNextRunnable slides the panel out: asks MainGame.instance to load the RankChoose
 * screen with a new callback and Effects.backgroundActor, as EnterGameRunnable does through Hub.
 */
package com.sg.ui.menu;

import com.sg.brironor.MainGame;
import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;

final class ProceedRunnable implements Runnable {
	ProceedRunnable(ShowNextRunnable parent) {
		this.parent = parent;
	}
	final ShowNextRunnable parent;

	@Override
	public final void run() {
		MainGame.instance.setScreenLoading(RankChoose.getInstance(), Callback.create(), Effects.backgroundActor);
	}
}
