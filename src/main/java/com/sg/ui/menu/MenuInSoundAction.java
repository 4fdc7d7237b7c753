package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.SoundManager;

/**
 * An action that plays the menu-in sound and immediately completes.
 */
final class MenuInSoundAction extends Action {
	@Override
	public final boolean act(float delta) {
		SoundManager.playSound("menuin.ogg"); // Play menu-in sound.
		// Returning true ends the action after one act, so the sound plays once.
		return true;
	}
}
