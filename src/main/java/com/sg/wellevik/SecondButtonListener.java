/*
 * Music toggle button: touch-down plays the button sound and a small pulse. Touch-up flips
 * GameRecord's music setting, plays the larger pulse and refreshes the button images.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.ui.menu.MainUi;

final class SecondButtonListener extends ClickListener {
	final MenuPanel menu;

	SecondButtonListener(MenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		SoundManager.playSound("button.mp3");
		MainUi.pulseActor(this.menu.secondButton);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {
		GameRecord.toggleMusic();
		MainUi.pulseActorLarge(this.menu.secondButton);
		// This runs after the toggle, so updateButtonImages reads the new musicOn value and
		// secondButton shows the matching region.
		this.menu.updateButtonImages();
	}
}
