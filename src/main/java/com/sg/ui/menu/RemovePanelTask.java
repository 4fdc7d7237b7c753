/*
 * Last step of closePanel's slide: runs the task from Effects.pollMainTask, then detaches the
 * panel from its parent.
 */
package com.sg.ui.menu;

import com.sg.wellevik.Effects;

final class RemovePanelTask implements Runnable {
	final MarketPanel ui;

	RemovePanelTask(MarketPanel ui2) {
		ui = ui2;
	}

	@Override
	public final void run() {
		Effects.pollMainTask().run();
		ui.remove();
	}
}
