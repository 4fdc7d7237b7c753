/*
 * One-shot action that ends the lose panel's slide-in: stops the music, plays lose.ogg, and
 * returns true so it completes on its first act call.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.SoundManager;

final class LoseSoundAction2 extends Action {
	@Override
	public final boolean act(float delta) {
		SoundManager.stopMusic();
		SoundManager.playSound("lose.ogg");
		return true;
	}
}
