/*
 * Gives the activation button a press effect: it shrinks to 90% on touch-down, and on release
 * returns to full size, plays the sound and opens the activation code input.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class ScaleButtonListener3 extends InputListener {

	final MainUi owner;

	ScaleButtonListener3(MainUi view) {
		this.owner = view;
	}

	@Override
	public final boolean touchDown(InputEvent e, float x, float y, int p, int b) {
		MainUi.activateButton.setScale(0.9F);
		// Returning true is what makes libGDX deliver the later touchUp to this listener.
		return true;
	}

	@Override
	public final void touchUp(InputEvent e, float x, float y, int p, int b) {
		SoundManager.playSound(owner.buttonSoundPath);
		MainUi.activateButton.setScale(1.0F);
		MainUi.showActivationCodeInput(owner);
	}

}
