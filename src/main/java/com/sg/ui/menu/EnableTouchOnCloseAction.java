/*
 * Action that sets the menu's inputEnabled flag when reached. It is the last step of startButton's
 * collapse sequence.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class EnableTouchOnCloseAction extends Action {
	final MainMenu menu;

	EnableTouchOnCloseAction(MainMenu _menu) {
		this.menu = _menu;
	}

	@Override
	public final boolean act(float delta) {
		menu.inputEnabled = true;
		return true;
	}
}
