/*
 * Touch listener that takes every touch-down and turns off bubbling for that event, so listeners
 * on the button's parents, such as the menu panel, never get the press.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class BubbleStopListener extends InputListener {
	final MenuPanel menu;

	BubbleStopListener(MenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		event.setBubbles(false);
		return true;
	}
}
