/*
 * Last step of a successful purchase sequence: its one act polls the pending task and starts the
 * dismissal, then returns true so it is not repeated.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.wellevik.Effects;

final class DismissAction2 extends Action {

	final BuyItemListener listener;

	DismissAction2(BuyItemListener listener) {
		this.listener = listener;
	}

	public final boolean act(float f) {
		Effects.pollPendingTask();
		PurchaseDialog.dismiss(this.listener.dialog, new DismissCallbackTask(this));
		return true;
	}
}
