/*
 * Runs the optional onDone before removing the ChallengeWinDialog from its parent, so the callback
 * runs while the dialog is still attached.
 */
package com.sg.ui.menu;

final class RunThenRemoveTask implements Runnable {

	final ChallengeWinDialog dialog;
	final Runnable onDone;

	RunThenRemoveTask(ChallengeWinDialog dialog, Runnable onDone) {
		this.dialog = dialog;
		this.onDone = onDone;
	}

	public void run() {
		if (this.onDone != null) {
			this.onDone.run();
		}
		this.dialog.remove();
	}
}
