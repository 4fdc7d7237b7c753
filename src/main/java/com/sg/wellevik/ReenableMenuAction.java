/*
 * One-shot action that sets menu.ready to true and finishes at once; close() appends it to
 * leftButton's slide-back sequence.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ReenableMenuAction extends Action {
	final MenuPanel menu;

	ReenableMenuAction(MenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final boolean act(float delta) {
		this.menu.ready = true;
		return true;
	}
}
