/*
 * Runs the same close logic as the start button's click, minus the sound and the canContinue
 * check; VictoryUI.loadNext queues it as the Effects pending task.
 */
package com.sg.ui.menu;

import com.sg.wellevik.GameRecord;

final class ContinueRunnable2 implements Runnable{
	final VictoryUI owner;

	ContinueRunnable2(VictoryUI vu) {
		owner = vu;
	}

	@Override
	public final void run() {
		ShowNextRunnable2 r = new ShowNextRunnable2(owner);
		if (owner.hasBonus && GameRecord.progress == 3) {
			owner.close(owner.wrapWithTransition(r,0));
		} else {
			owner.close(r);
		}
	}
}
