/*
 * One-shot action that sets menu.ready to true and finishes at once; each opening sequence runs it
 * after lastButton reaches full size.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ReenableTouchAction extends Action {
	final MenuPanel menu;

	ReenableTouchAction(MenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final boolean act(float delta) {
		this.menu.ready = true;
		return true;
	}
}
