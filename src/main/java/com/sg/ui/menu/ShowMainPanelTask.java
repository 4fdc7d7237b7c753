package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class ShowMainPanelTask implements Runnable {

	final MainUi owner;

	ShowMainPanelTask(MainUi view) {
		this.owner = view;
	}

	@Override
	public final void run() {
		// Message 2 from MarketPanel, placed on the top layer on each run.
		SceneManager.addToLayer(LayerKind.top, MarketPanel.open(2));
	}
}
