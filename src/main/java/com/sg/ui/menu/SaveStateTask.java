/*
 * A Runnable that makes MainUi hide its panels.
 */
package com.sg.ui.menu;

final class SaveStateTask implements Runnable {

	@Override
	public final void run() {
		MainUi.hidePanels();
	}
}
