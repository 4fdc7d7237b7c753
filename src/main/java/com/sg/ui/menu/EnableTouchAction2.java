/*
 * Action that sets the menu's inputEnabled flag when reached. MainMenu.toggle places it in
 * levelButton's opening sequence.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class EnableTouchAction2 extends Action {
	final MainMenu menu;

	EnableTouchAction2(MainMenu _menu) {
		this.menu = _menu;
	}

	@Override
	public final boolean act(float delta) {
		menu.inputEnabled = true;
		// Returning true ends the action on its first step.
		return true;
	}
}
