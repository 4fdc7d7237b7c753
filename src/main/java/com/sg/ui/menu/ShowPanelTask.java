/*
 * Runnable that shows the panel's overlay and animated coin bubble; bindShowHide registers it.
 */
package com.sg.ui.menu;

final class ShowPanelTask implements Runnable {
	final MarketPanel ui;

	ShowPanelTask(MarketPanel ui) {
		this.ui = ui;
	}

	@Override
	public final void run() {
		ui.show();
	}
}
