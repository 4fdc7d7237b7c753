package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;

final class OpenPanelTask implements Runnable {

	final MainScreen owner;

	OpenPanelTask(MainScreen view) {
		this.owner = view;
	}

	@Override
	public final void run() {
		// Same order as MenuRefreshTask: dialog, sound, then open the panel.
		MainScreen.showTeachDialog();
		SoundManager.playSound(owner.buttonSoundPath);
		MainScreen.openPanel(owner);
	}

}
