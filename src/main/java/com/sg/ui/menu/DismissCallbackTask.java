package com.sg.ui.menu;

final class DismissCallbackTask implements Runnable {

	final DismissAction2 action;

	DismissCallbackTask(DismissAction2 action) {
		this.action = action;
	}

	/**
	 * onShow reaches the listener only through MainScreen.runIfLoggedIn.
	 */
	public final void run() {
		MainScreen.runIfLoggedIn(new DismissCallbackRunnable(this));
	}
}
