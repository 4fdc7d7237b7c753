/*
 * Closes a GiftDialog group: resets MainUi.menuButtonRight's value when that button exists,
 * removes the group from its parent, then polls the Effects pending task and ignores what it
 * returns.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.wellevik.Effects;

final class CloseDialogRunnable implements Runnable {
	CloseDialogRunnable(GiftDialog screen, Group group) {
		this.screen = screen;
		this.group = group;
	}

	@Override
	public final void run() {
		if (MainUi.menuButtonRight != null) {
			MainUi.menuButtonRight.resetValue();
		}
		group.remove();
		Effects.pollPendingTask();
	}

	final GiftDialog screen;
	final Group group;
}
