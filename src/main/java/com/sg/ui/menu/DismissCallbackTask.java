package com.sg.ui.menu;

final class DismissCallbackTask implements Runnable {

	final DismissAction2 action;

	DismissCallbackTask(DismissAction2 action) {
		this.action = action;
	}

	/**
	 * onShow reaches the listener only through MainUi.runIfLoggedIn.
	 */
	public final void run() {
		MainUi.runIfLoggedIn(new DismissCallbackRunnable(this));
	}
}
