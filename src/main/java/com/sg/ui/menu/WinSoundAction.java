/*
 * Scene2d action that plays the win sound once and completes on its first act.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.SoundManager;

final class WinSoundAction extends Action {

	public final boolean act(float delta) {
		SoundManager.playSound("win.ogg");
		return true;
	}
}
