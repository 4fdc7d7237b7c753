package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;

/**
 * Only the sound path comes from owner; the dialog call is static on MainUi and the lives panel is the shared one.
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
		LifePanel lifePanel = LifePanel.getInstance();
		lifePanel.playEntrance();
		SceneManager.addToLayer(LayerKind.top, lifePanel);
	}

}
