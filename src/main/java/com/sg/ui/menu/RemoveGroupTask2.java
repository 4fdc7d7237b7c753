/*
 * A Runnable that detaches the given group from its parent when it runs.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;

final class RemoveGroupTask2 implements Runnable {

	final MainUi owner;
	final Group group;

	RemoveGroupTask2(MainUi view, Group group) {
		this.owner = view;
		this.group = group;
	}

	@Override
	public final void run() {
		group.remove();
	}
}
