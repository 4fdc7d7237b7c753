/*
 * Close-button click handler: plays the button sound, then runs whatever task
 * Effects.pollPendingTask returns instead of acting on a panel itself.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class ButtonClickListener extends ClickListener {
	final GiftDialog owner;

	ButtonClickListener(GiftDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.mp3");
		Runnable task = Effects.pollPendingTask();
		task.run();
	}
}
