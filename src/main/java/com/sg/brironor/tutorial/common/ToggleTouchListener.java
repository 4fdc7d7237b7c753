/*
 * Touch feedback for a LayoutGroup: touchDown sets dirty, dims it to alpha 0.8, calls
 * Effects.resetActor and scales it to 0.9; touchUp clears dirty, restores full alpha and runs
 * Effects.pulseActor.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.wellevik.Effects;

final class ToggleTouchListener extends InputListener {
	final LayoutGroup actor;

	ToggleTouchListener(LayoutGroup a) {
		actor = a;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		actor.dirty = true;
		actor.getColor().a = 0.8f;
		Effects.resetActor(actor);
		actor.setScale(0.9f);
		// Returning true makes scene2d send the matching touchUp here, which undoes the pressed
		// look.
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		actor.dirty = false;
		actor.getColor().a = 1;
		Effects.pulseActor(actor);
	}
}
