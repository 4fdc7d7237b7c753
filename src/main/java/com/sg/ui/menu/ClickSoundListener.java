/*
 * Plays the owning MainUi's button sound on touch-down and claims the event, with no other effect.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class ClickSoundListener extends InputListener {

	final MainUi owner;

	ClickSoundListener(MainUi view) {
		this.owner = view;
	}

	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p, int b) {
		SoundManager.playSound(owner.buttonSoundPath);
		return true;
	}

}
