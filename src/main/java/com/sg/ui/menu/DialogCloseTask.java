/*
 * PurchaseDialog.show registers this through Effects.addPendingTask; running it dismisses the
 * dialog and ends with onHide.
 */
package com.sg.ui.menu;

final class DialogCloseTask implements Runnable {

	final PurchaseDialog dialog;

	DialogCloseTask(PurchaseDialog dialog) {
		this.dialog = dialog;
	}

	public final void run() {
		PurchaseDialog.dismiss(this.dialog, new DialogCloseCallbackTask(this));
	}
}
