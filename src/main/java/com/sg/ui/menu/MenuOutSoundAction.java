package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.SoundManager;

/**
 * An action that plays the menu-out sound and immediately completes.
 */
final class MenuOutSoundAction extends Action {
	@Override
	public final boolean act(float delta) {
		// Returning true ends the action after one act, so the sound plays once.
		SoundManager.playSound("menuout.ogg"); // Play menu-out sound.
		return true;
	}
}
