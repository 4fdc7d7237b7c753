/*
 * Handles the start button. Touch down plays the click sound and pulses the button. Touch up
 * pulses it larger, toggles the menu, then builds a new AvatarPickDialog and adds the actor
 * returned by its show() to the top scene layer.
 */
package com.sg.ui.menu;

import com.sg.privevex.AvatarPickDialog;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;

final class PlayButtonListener extends ClickListener {
	final MainMenu menu;

	PlayButtonListener(MainMenu _menu) {
		this.menu = _menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		MainUi.pulseActor(menu.startButton);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		MainUi.pulseActorLarge(menu.startButton);
		// toggle is called directly, without the inputEnabled check that TogglePanelListener
		// makes.
		menu.toggle();
		AvatarPickDialog dialog = new AvatarPickDialog();
		SceneManager.addToLayer(LayerKind.top, dialog.show());
	}
}
