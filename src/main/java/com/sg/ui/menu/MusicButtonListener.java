/*
 * Handles the menu's music button. Touch down plays the click sound and pulses the button. Touch
 * up flips GameRecord's sound flag, pulses the button larger and calls refreshIcons, so its image
 * matches the new soundOn value.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;

final class MusicButtonListener extends ClickListener {
	final MainMenu menu;

	MusicButtonListener(MainMenu _menu) {
		this.menu = _menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		MainUi.pulseActor(menu.musicButton);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Because touchDown returned true, touchUp arrives even when the finger is released
		// outside the button, so the flag flips either way.
		GameRecord.toggleSound();
		MainUi.pulseActorLarge(menu.musicButton);
		menu.refreshIcons();
	}
}
