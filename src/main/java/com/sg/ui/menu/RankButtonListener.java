/*
 * Handles the rank button. Touch down plays the click sound and pulses the button. Touch up pulses
 * it larger, toggles the menu and calls MainMenu.showIntro to put a sliding GuideOverlay on the
 * top layer.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;

final class RankButtonListener extends ClickListener {
	final MainMenu menu;

	RankButtonListener(MainMenu _menu) {
		this.menu = _menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		MainUi.pulseActor(menu.rankButton);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		MainUi.pulseActorLarge(this.menu.rankButton);
		// Called directly, like the other menu buttons, without the inputEnabled gate.
		menu.toggle();
		MainMenu.showIntro();
	}
}
