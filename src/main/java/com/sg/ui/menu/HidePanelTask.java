/*
 * Runnable that hides the panel's overlay and coin bubble; bindShowHide pairs it with
 * ShowPanelTask.
 */
package com.sg.ui.menu;

final class HidePanelTask implements Runnable {
	final MarketPanel ui;

	HidePanelTask(MarketPanel ui2) {
		ui = ui2;
	}

	@Override
	public final void run() {
		ui.hide();
	}
}
