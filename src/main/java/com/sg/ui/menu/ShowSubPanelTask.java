package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class ShowSubPanelTask implements Runnable {

	final MainScreen owner;

	ShowSubPanelTask(MainScreen view) {
		this.owner = view;
	}

	@Override
	public final void run() {
		// Message 0 from MessageFactory, placed on the top layer on each run.
		SceneManager.addToLayer(LayerKind.top, MessageFactory.create(0));
	}
}
