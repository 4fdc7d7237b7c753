/*
 * Shows the teach dialog, plays the button sound, and then queues the rank task for the owning
 * MainUi.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;

final class OpenPanelTask implements Runnable {

	final MainUi owner;

	OpenPanelTask(MainUi view) {
		this.owner = view;
	}

	@Override
	public final void run() {
		MainUi.showTeachDialog();
		SoundManager.playSound(owner.buttonSoundPath);
		MainUi.queueRankTask(owner);
	}

}
