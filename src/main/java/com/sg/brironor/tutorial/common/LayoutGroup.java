/*
 * Group that applies Effects.pulseActor and a ToggleTouchListener to itself when built; addAt adds
 * a child and then positions it.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.wellevik.Effects;

public final class LayoutGroup extends Group {
	boolean dirty;

	public LayoutGroup() {
		Effects.pulseActor(this);

		addListener(new ToggleTouchListener(this));
	}

	public final void addAt(Actor actor, float x,
			float y) {
		this.addActor(actor);
		actor.setPosition(x, y);
	}

	/**
	 * Keeps the origin at the centre so scaling and rotation pivot there.
	 */
	protected final void sizeChanged() {
		super.sizeChanged();
		this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
	}
}
