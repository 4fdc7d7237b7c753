/*
 * Runnable that removes the stored group from its parent; the help overlay's hide sequence runs it
 * after the slide up finishes.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Group;

final class RemoveGroupTask implements Runnable {
	final MenuPanel menu;
	final Group group;

	RemoveGroupTask(MenuPanel menu, Group group) {
		this.menu = menu;
		this.group = group;
	}

	@Override
	public final void run() {
		this.group.remove();
	}
}
