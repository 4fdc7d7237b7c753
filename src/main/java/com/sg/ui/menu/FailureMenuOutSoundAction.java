package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.SoundManager;

/**
 * An action that plays the menu-out sound.
 */
final class FailureMenuOutSoundAction extends Action {
	@Override
	public final boolean act(float delta) {
		SoundManager.playSound("menuout.ogg");
		return true;
	}
}
