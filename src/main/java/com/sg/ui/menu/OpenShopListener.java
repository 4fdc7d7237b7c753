/*
 * On touch-down, shows the teach dialog, plays the button sound and queues the sign task on
 * MainUi, in that order.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class OpenShopListener extends InputListener {

	final MainUi owner;

	OpenShopListener(MainUi view) {
		this.owner = view;
	}

	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p, int b) {
		MainUi.showTeachDialog();
		SoundManager.playSound(owner.buttonSoundPath);
		MainUi.queueSignTask(owner);
		// Returning true stops the touch from reaching actors underneath.
		return true;
	}

}
