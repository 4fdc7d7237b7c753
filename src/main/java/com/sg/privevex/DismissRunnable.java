/*
 * Runnable form of the close animation that the dialog hands to Effects: it slides the panel below
 * the screen and then removes the dialog.
 */
package com.sg.privevex;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class DismissRunnable implements Runnable {

	final AvatarPickDialog dialog;

	DismissRunnable(AvatarPickDialog dialog) {
		this.dialog = dialog;
	}

	public final void run() {
		// This uses the same target, duration and removal step as CloseListener.
		MoveToAction localMoveToAction = Actions.moveTo(6.5F, -600.0F, 0.2F,
				Interpolation.linear);
		RemoveDialogAction localRemoveDialogAction = new RemoveDialogAction(
				this.dialog);
		this.dialog.panel.addAction(Actions.sequence(localMoveToAction,
				localRemoveDialogAction));
	}
}
