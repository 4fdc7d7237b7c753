/*
 * Return button on the lose panel: plays the click sound, polls the Effects pending task and
 * ignores it, then hides the panel; ReturnRunnable2 takes over once the panel is off-screen.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class ReturnClickListener extends ClickListener {
	ReturnClickListener(LosePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.mp3");
		Effects.pollPendingTask();
		panel.hide(new ReturnRunnable2(this));
	}

	final LosePanel panel;
}
