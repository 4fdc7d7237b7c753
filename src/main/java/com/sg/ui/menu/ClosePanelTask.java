/*
 * Runnable that closes one MarketPanel; open registers it with Effects.addPendingTask.
 */
package com.sg.ui.menu;

final class ClosePanelTask implements Runnable {
	final MarketPanel ui;

	ClosePanelTask(MarketPanel ui) {
		this.ui = ui;
	}

	@Override
	public final void run() {
		MarketPanel.closePanel(ui);
	}
}
