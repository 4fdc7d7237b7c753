/*
 * Holds one group, fixed at construction, and detaches it from its parent the first time the
 * action is acted on, so it can sit as a zero-time step inside an action chain.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * An action that removes a group from its parent and immediately completes.
 */
final class RemoveGroupAction3 extends Action {
	final Group group;
	RemoveGroupAction3(Group group) {
		this.group = group;
	}
	@Override
	public final boolean act(float delta) {
		// The group is removed on the first act call and the action finishes at once, so a
		// sequence moves on.
		group.remove();
		return true;
	}
}
