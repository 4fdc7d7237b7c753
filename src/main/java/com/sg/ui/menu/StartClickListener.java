/*
 * Back-button handler for StartScreen: on touch it plays a click, polls the pending Effects task,
 * slides the panel out with a ReturnTask and applies the counts of finished item icons.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class StartClickListener extends InputListener {

	final StartScreen screen;

	StartClickListener(StartScreen screen1) {
		super();
		screen = screen1;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		Effects.pollPendingTask();
		screen.exit(new ReturnTask(this));
		StartScreen.useActiveItems();
		// Returning true claims the touch.
		return true;
	}
}
