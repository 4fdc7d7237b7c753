/*
 * Press feedback for a NumberButton built with an icon. Touch down dims it to 0.8 alpha, calls
 * Effects.resetActor on pressTarget, sets scale 0.9 and runs onClick. Touch up restores full
 * alpha.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.wellevik.Effects;

final class NumberButtonListener extends InputListener {
	final NumberButton owner;

	NumberButtonListener(NumberButton _owner) {
		this.owner = _owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		owner.getColor().a = 0.8f;
		Effects.resetActor(owner.pressTarget);
		owner.setScale(0.9f);
		// onClick fires on press, not on release, and is skipped while unset.
		if (owner.onClick != null) {
			owner.onClick.run();
		}
		// Claiming the touch is what lets touchUp reach this listener to undo the dimming.
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		owner.getColor().a = 1f;
	}
}
