/*
 * Used as the close button's dismiss callback; it calls onHide on the dialog's PopupCallback only
 * when one was set.
 */
package com.sg.ui.menu;

final class CloseButtonCallbackTask implements Runnable {

	final CloseButtonListener listener;

	CloseButtonCallbackTask(CloseButtonListener listener) {
		this.listener = listener;
	}

	public final void run() {
		if (this.listener.dialog.listener != null) {
			this.listener.dialog.listener.onHide();
		}
	}
}
