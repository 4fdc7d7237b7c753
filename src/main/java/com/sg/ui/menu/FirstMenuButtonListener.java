/*
 * Handles the left mid-menu button: a press plays the click sound and pulses the button, and a
 * release flips music through GameRecord, swaps the button texture and plays a larger pulse.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;

final class FirstMenuButtonListener extends ClickListener {
	final MidMenu menu;

	FirstMenuButtonListener(MidMenu menu) {
		this.menu = menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		MainUi.pulseActor(this.menu.leftButton);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		GameRecord.toggleMusic();
		// Has to run after toggleMusic so refreshButtons reads the new GameRecord.musicOn value.
		this.menu.refreshButtons();
		MainUi.pulseActorLarge(this.menu.leftButton);
	}
}
