/*
 * On any touch, while the start screen has a teachGroup, removes the overlay and the teach group
 * and flips the screen's teaching flags.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.brironor.tutorial.common.Overlay;

/**
 * An input listener that removes the teaching overlay and flips the teaching flags.
 */
final class ToggleMenuListener extends InputListener {
	final StartScreen owner;
	final Overlay panel;
	ToggleMenuListener(StartScreen owner, Overlay panel) {
		this.owner = owner;
		this.panel = panel;
	}
	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		if(owner.teachGroup != null){
			panel.remove();
			owner.teachGroup.remove();
			// Read before drawTeach flips, so drawTeachClear toggles only when drawTeach was true.
			if(owner.drawTeach)owner.drawTeachClear = !owner.drawTeachClear;
			owner.drawTeach = !owner.drawTeach;
			owner.drawTeach9 = !owner.drawTeach9;
			owner.drawTeach15 = !owner.drawTeach15;
		}
		// Returns true on every touch, so the touch counts as handled even when nothing was
		// removed.
		return true;
	}
}
