/*
 * Finishes a dismissal: it runs the Runnable from Effects.pollMainTask, then the optional onDone,
 * and removes the dialog from its parent only after both.
 */
package com.sg.ui.menu;

import com.sg.wellevik.Effects;

final class RemoveDialogTask2 implements Runnable {

	final PurchaseDialog dialog;
	final Runnable onDone;

	RemoveDialogTask2(PurchaseDialog dialog, Runnable onDone) {
		this.dialog = dialog;
		this.onDone = onDone;
	}

	public final void run() {
		Effects.pollMainTask().run();
		if (this.onDone != null) {
			this.onDone.run();
		}
		this.dialog.remove();
	}
}
