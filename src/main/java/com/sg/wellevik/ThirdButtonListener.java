/*
 * Sound toggle button: touch-down plays the button sound and a small pulse. Touch-up flips
 * GameRecord's sound setting, plays the larger pulse and refreshes the button images.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.ui.menu.MainUi;

final class ThirdButtonListener extends ClickListener {
	final MenuPanel menu;

	ThirdButtonListener(MenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		SoundManager.playSound("button.mp3");
		MainUi.pulseActor(this.menu.thirdButton);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		GameRecord.toggleSound();
		MainUi.pulseActorLarge(this.menu.thirdButton);
		// Called after the toggle, so thirdButton's region reflects the new soundOn value.
		this.menu.updateButtonImages();
	}
}
