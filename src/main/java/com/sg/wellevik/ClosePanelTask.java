/*
 * Deferred task that closes the given menu panel when run.
 */
package com.sg.wellevik;

final class ClosePanelTask implements Runnable {
	final MenuPanel menu;

	ClosePanelTask(MenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final void run() {
		this.menu.close();
	}
}
