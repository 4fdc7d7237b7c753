/*
 * Same steps as RemoveGroupAndRun: remove the group if present, then run onFinish if present.
 * showThirdGiftPanel registers it as a pending task.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;

final class RemoveGroupTask implements Runnable {
	final GiftDialog owner;
	final Group group;
	final Runnable onFinish;

	RemoveGroupTask(GiftDialog owner, Group group, Runnable onFinish) {
		this.owner = owner;
		this.group = group;
		this.onFinish = onFinish;
	}

	@Override
	public final void run() {
		if (group != null) {
			group.remove();
		}
		if (onFinish != null) {
			onFinish.run();
		}
	}
}
