/*
 * Click handler for the victory panel's retry button. It plays the button sound and closes the
 * panel, and StartNextLevelRunnable then opens the start screen. Unlike the next button, it does
 * not wait for canContinue.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;

final class RetryClickListener extends ClickListener{
	final VictoryUI owner;

	RetryClickListener(VictoryUI vu) {
		owner = vu;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.mp3");
		StartNextLevelRunnable r = new StartNextLevelRunnable(this);
		owner.close(r);
	}
}
