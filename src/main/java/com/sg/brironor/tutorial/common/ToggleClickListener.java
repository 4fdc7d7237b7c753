/*
 * Click handler that flips a ToggleGroup between shown and hidden.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.wellevik.Effects;

final class ToggleClickListener extends ClickListener {
	final ToggleGroup owner;

	ToggleClickListener(ToggleGroup owner) {
		this.owner = owner;
	}

	public final void clicked(InputEvent event, float x, float y) {
		// Ignores the second and later taps of a multi-tap, so a double tap toggles only once.
		if (this.getTapCount() > 1)
			return;

		if (owner.isShown()) {
			owner.setShown(false);
		} else {

			// The callback can veto showing, but hiding is never checked.
			if ((owner.callback != null) && (!owner.callback.canShow()))
				return;
			owner.setShown(true);
		}

	}

	public final void enter(InputEvent event, float x, float y, int pointer,
	                        Actor fromActor) {
		super.enter(event, x, y, pointer, fromActor);
		// Setting move makes ToggleGroup.act restart breathing once the group has no actions left.
		owner.state = ToggleState.move;
		Effects.popIn(owner);
	}

}
