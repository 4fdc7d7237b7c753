package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;

/**
 * Only the sound path comes from owner; the dialog and menu calls are static on MainScreen.
 */
final class MenuRefreshTask implements Runnable {

	final MainScreen owner;

	MenuRefreshTask(MainScreen view) {
		this.owner = view;
	}

	@Override
	public final void run() {
		MainScreen.showTeachDialog();
		SoundManager.playSound(owner.buttonSoundPath);
		MainScreen.refreshMenu();
	}

}
