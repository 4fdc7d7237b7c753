/*
 * Click handler for the fail dialog's retry frame. It plays a click, stops the looping lose sound
 * if one is named, and hides the dialog with a LevelEnterTask to run after the slide-out.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;

final class ContinueListener extends ClickListener{
	final ChallengeFailDialog dialog;
	
	ContinueListener(final ChallengeFailDialog pDialog) {
		dialog = pDialog;
	}
	
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		SoundManager.playSound("button.mp3");
		if (dialog.loseSound != null) SoundManager.stopLoop(dialog.loseSound);
		dialog.hide(new LevelEnterTask(this));
	}
}
