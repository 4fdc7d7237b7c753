/*
 * Runnable, queued by DelayedSwitchAction, whose run calls MainGame.showExitDialog.
 */
package com.sg.wellevik;

import com.sg.brironor.MainGame;

class SceneSwitchRunnable implements Runnable {

	public SceneSwitchRunnable(DelayedSwitchAction delayedSwitchAction) {
		action = delayedSwitchAction;
	}

	final DelayedSwitchAction action;

	@Override
	public void run() {
		MainGame.showExitDialog();
	}
}
