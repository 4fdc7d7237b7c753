/*
 * After the panel hides, shows GiftDialog's main panel and passes it ReturnToMenuRunnable as the
 * follow-up.
 */
package com.sg.ui.menu;

final class ReturnRunnable2 implements Runnable {
	ReturnRunnable2(ReturnClickListener parent) {
		this.parent = parent;
	}

	final ReturnClickListener parent;

	@Override
	public final void run() {
		GiftDialog.getInstance().showMainPanel(new ReturnToMenuRunnable(this));
	}
}
