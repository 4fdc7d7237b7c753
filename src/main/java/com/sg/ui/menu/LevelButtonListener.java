/*
 * Handles the level button. Touch down plays the click sound and pulses the button. Touch up
 * pulses it larger, toggles the menu and then, after a 0.2 second delay, runs StartDelayAction to
 * change the screen.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;

final class LevelButtonListener extends ClickListener {
	final MainMenu menu;

	LevelButtonListener(MainMenu _menu) {
		this.menu = _menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		MainUi.pulseActor(menu.levelButton);
		// Returning true claims the touch, so libgdx sends the matching touchUp to this listener
		// even if the finger is released off the button.
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		MainUi.pulseActorLarge(menu.levelButton);
		menu.toggle();
		// 延迟切换场景
		menu.addAction(Actions.sequence(Actions.delay(0.2F), new StartDelayAction(this)));
	}
}
