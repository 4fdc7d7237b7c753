/*
 * Touch handler for the more-games button: touching down calls RewardHub.dismiss and returns true,
 * which claims the touch so this listener also gets the empty touchUp.
 */
package com.sg.wellevik;

import com.sg.a.a.screen.RewardHub;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class MoreGameTouchListener extends InputListener {

	public MoreGameTouchListener(IntroScreen introScreen) {
		owner = introScreen;
	}

	final IntroScreen owner;

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {

		RewardHub.dismiss();
		
		return true;
	}

	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

	}
}
