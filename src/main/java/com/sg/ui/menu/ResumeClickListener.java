/*
 * Click handler for a GiftDialog: plays the click sound, then takes the Effects pending task and
 * runs it straight away, unlike the lose panel's buttons, which discard it; the screen field is
 * not read here.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class ResumeClickListener extends ClickListener {
	ResumeClickListener(GiftDialog screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.mp3");
		Effects.pollPendingTask().run();
	}

	final GiftDialog screen;
}
