/*
 * Handles the middle mid-menu button: a press plays the click sound and pulses the button, and a
 * release flips sound through GameRecord and plays a larger pulse.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;

final class SecondMenuButtonListener extends ClickListener {
	final MidMenu menu;

	SecondMenuButtonListener(MidMenu menu) {
		this.menu = menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		MainUi.pulseActor(this.menu.midButton);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		GameRecord.toggleSound();
		// Has to follow toggleSound so the button shows the new soundOn state.
		this.menu.refreshButtons();
		MainUi.pulseActorLarge(this.menu.midButton);
	}
}
