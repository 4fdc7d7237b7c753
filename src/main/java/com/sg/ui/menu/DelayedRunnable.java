/*
 * Runnable that hands its wrapped callback to MainUi.runIfCondition along with
 * GameRecord.rewardReady, so that call decides whether the callback runs.
 */
package com.sg.ui.menu;

import com.sg.wellevik.GameRecord;

final class DelayedRunnable implements Runnable {
	final ItemWaitAction outer;
	final Runnable callback;

	DelayedRunnable(ItemWaitAction outer, Runnable callback) {
		super();
		this.outer = outer;
		this.callback = callback;
	}

	@Override // java.lang.Runnable
	public final void run() {
		MainUi.runIfCondition(GameRecord.rewardReady, this.callback);
	}
}
