/*
 * Touch-down handler for the notice dialog that plays a click and at once runs the Runnable
 * returned by Effects.pollPendingTask. That call must return a non-null task, or the touch throws.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class SoundClickListener extends InputListener{
	final NoticeDialog2 owner;
	
	SoundClickListener(final NoticeDialog2 pOwner) {
		owner = pOwner;
	}
	
	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		SoundManager.playSound("button.mp3");
		Effects.pollPendingTask().run();
		return true;
	}
}
