/*
 * Exit button handler for the lose panel: on touch down it plays the click sound, polls the
 * Effects pending task and slides the panel out, after which EnterGameRunnable loads RankChoose.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class ExitTouchListener extends InputListener {
	ExitTouchListener(LosePanel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		Effects.pollPendingTask();
		panel.hide(new EnterGameRunnable(this));
		// Returning true claims the touch, so scene2d routes the later events of this pointer to
		// this listener.
		return true;
	}

	final LosePanel panel;
}
