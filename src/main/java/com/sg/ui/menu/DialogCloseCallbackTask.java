/*
 * DialogCloseTask uses this as its dismiss callback; it calls the dialog listener's onHide when a
 * listener is set.
 */
package com.sg.ui.menu;

final class DialogCloseCallbackTask implements Runnable {

	final DialogCloseTask task;

	DialogCloseCallbackTask(DialogCloseTask task) {
		this.task = task;
	}

	public final void run() {
		if (this.task.dialog.listener != null) {
			this.task.dialog.listener.onHide();
		}
	}
}
