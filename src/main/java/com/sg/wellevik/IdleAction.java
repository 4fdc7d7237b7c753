/*
 * Action that does nothing and reports itself complete on its first act call.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

class IdleAction extends Action {

	public IdleAction(IntroScreen introScreen) {
		owner = introScreen;
	}

	final IntroScreen owner;

	@Override
	public boolean act(float delta) {
		return true;
	}
}
