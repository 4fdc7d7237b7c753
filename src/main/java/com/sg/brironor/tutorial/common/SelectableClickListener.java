/*
 * Forwards scene2d clicks to SelectableButton.onClick. ClickListener calls clicked after a press
 * and release over the actor, and the enter override only defers to ClickListener.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SelectableClickListener extends ClickListener {
	final SelectableButton actor;

	SelectableClickListener(SelectableButton a) {
		actor = a;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		actor.onClick();
	}

	@Override
	public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
		super.enter(event, x, y, pointer, fromActor);
	}
}
