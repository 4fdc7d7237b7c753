package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;

/**
 * Only the sound path comes from owner; the dialog and menu calls are static on MainUi.
 */
final class MenuRefreshTask implements Runnable {

	final MainUi owner;

	MenuRefreshTask(MainUi view) {
		this.owner = view;
	}

	@Override
	public final void run() {
		MainUi.showTeachDialog();
		SoundManager.playSound(owner.buttonSoundPath);
		MainUi.refreshMenu();
	}

}
