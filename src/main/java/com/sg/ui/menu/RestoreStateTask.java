/*
 * A Runnable that makes MainUi show its panels again.
 */
package com.sg.ui.menu;

final class RestoreStateTask implements Runnable {

	@Override
	public final void run() {
		MainUi.showPanels();
	}
}
