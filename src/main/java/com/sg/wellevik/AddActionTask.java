/*
 * Deferred task that, when run, adds the stored action to the stored group, so the action can be
 * queued now and started later through Effects.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

final class AddActionTask implements Runnable {
	final MenuPanel menu;
	final Group group;
	final Action action;

	AddActionTask(MenuPanel menu, Group group, Action action) {
		super();
		this.menu = menu;
		this.group = group;
		this.action = action;
	}

	@Override
	public final void run() {
		this.group.addAction(this.action);
	}
}
