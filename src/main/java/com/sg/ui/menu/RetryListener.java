/*
 * Touch-down handler on the fail dialog's sound icon. It plays a click, stops the lose loop if one
 * is named, and hides the dialog; once the slide-out ends, RetryRunnable loads the RankChoose
 * screen. It acts on press, not release.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class RetryListener extends InputListener{
	final ChallengeFailDialog dialog;
	
	RetryListener(final ChallengeFailDialog pDialog) {
		dialog = pDialog;
	}
	
	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		SoundManager.playSound("button.mp3");
		if (dialog.loseSound != null) SoundManager.stopLoop(dialog.loseSound);
		dialog.hide(new RetryRunnable(this));
		return true;
	}
}
