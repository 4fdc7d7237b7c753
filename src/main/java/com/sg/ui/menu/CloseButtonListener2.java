/*
 * Handles a press on the market panel's close button: plays the click sound, calls
 * Effects.pollPendingTask, then starts the panel's slide-out through closePanel.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.wellevik.Effects;

final class CloseButtonListener2 extends InputListener {
	final MarketPanel ui;

	CloseButtonListener2(MarketPanel ui2) {
		ui = ui2;
	}

	@Override
	public final boolean touchDown(InputEvent evt, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		Effects.pollPendingTask();
		MarketPanel.closePanel(ui);
		return true;
	}
}
