/*
 * Listener on the menu's rank, setting and music buttons. It claims each touch down and stops the
 * event from bubbling to the button's ancestors.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class MenuBubbleBlocker extends InputListener {
	final MainMenu menu;

	MenuBubbleBlocker(MainMenu _menu) {
		this.menu = _menu;
	}

	// 阻止冒泡
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		event.setBubbles(false);
		return true;
	}
}
