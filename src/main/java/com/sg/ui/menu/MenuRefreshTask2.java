/*
 * Runnable that MainMenu.toggle queues with Effects when opening; running it calls collapse on
 * that menu.
 */
package com.sg.ui.menu;

/**
 * 收合主菜单
 */
final class MenuRefreshTask2 implements Runnable {
	final MainMenu menu;

	MenuRefreshTask2(MainMenu _menu) {
		this.menu = _menu;
	}

	@Override
	public final void run() {
		menu.collapse();
	}
}
