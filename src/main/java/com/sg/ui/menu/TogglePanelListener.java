/*
 * Shared touch handler for MainMenu's toggle button and its full-screen touchArea. The click sound
 * plays on every touch, but the menu toggles only while inputEnabled is set. The flag is cleared
 * first, so further touches are refused until an animation's final action sets it again.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class TogglePanelListener extends InputListener {
	final MainMenu menu;

	TogglePanelListener(MainMenu _menu) {
		this.menu = _menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		// 只有未动画期间可以响应
		if (menu.inputEnabled) {
			// 禁用触摸
			menu.inputEnabled = false;
			// Clearing actions and resetting the scale to 1 stops a pulse that is still running
			// from stacking with the new one.
			menu.toggleButton.clearActions();
			menu.toggleButton.setScale(1F);
			// 缩放
			MainUi.pulseActor(menu.toggleButton);
			menu.toggle();
			return true;
		}
		// Returning false when blocked means this listener gets no touchUp, so the release pulse
		// plays only for accepted taps.
		return false;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Release restarts from scale 1, so the larger pulse replaces the one started on touch
		// down.
		menu.toggleButton.clearActions();
		menu.toggleButton.setScale(1.0F);
		MainUi.pulseActorLarge(menu.toggleButton);
	}
}
