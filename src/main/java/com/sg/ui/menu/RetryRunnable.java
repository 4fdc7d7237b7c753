/*
 * Runs after the fail dialog has slid out. It starts loading the RankChoose screen with a new
 * Callback and the shared background actor, then takes the pending task from Effects and discards
 * the returned value.
 */
package com.sg.ui.menu;

import com.sg.brironor.MainGame;
import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;

final class RetryRunnable implements Runnable{
	final RetryListener source;
	
	RetryRunnable(final RetryListener pSource) {
		source = pSource;
	}
	@Override
	public final void run() {
		MainGame.instance.setScreenLoading(RankChoose.getInstance(), Callback.create(), Effects.backgroundActor);
		Effects.pollPendingTask();
	}
}
