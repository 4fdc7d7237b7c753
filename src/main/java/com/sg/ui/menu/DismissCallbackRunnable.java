/*
 * Ends the post-purchase dismissal by calling the dialog listener's onShow, not onHide as the
 * close paths do, when a listener exists.
 */
package com.sg.ui.menu;

final class DismissCallbackRunnable implements Runnable {

	final DismissCallbackTask task;

	DismissCallbackRunnable(DismissCallbackTask task) {
		this.task = task;
	}

	public final void run() {
		if (this.task.action.listener.dialog.listener != null) {
			this.task.action.listener.dialog.listener.onShow();
		}
	}
}
