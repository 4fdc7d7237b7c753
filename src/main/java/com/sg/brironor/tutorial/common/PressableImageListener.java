/*
 * Touch feedback for PressableImage: touchDown calls Effects.resetActor, scales the image to 0.9
 * and sets alpha 0.8; touchUp runs Effects.pulseActor and restores full alpha.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.wellevik.Effects;

final class PressableImageListener extends InputListener {
	final PressableImage actor;

	PressableImageListener(PressableImage a) {
		actor = a;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		Effects.resetActor(actor);
		actor.setScale(0.9f);
		actor.getColor().a = 0.8f;
		// Returning true makes scene2d send the matching touchUp to this listener.
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		Effects.pulseActor(actor);
		actor.getColor().a = 1;
	}
}
