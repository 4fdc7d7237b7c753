/*
 * Closes the dialog when the close button is pressed. The panel slides back to y=-600 in 0.2s, and
 * once the move finishes a RemoveDialogAction detaches the dialog.
 */
package com.sg.privevex;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.wellevik.Effects;

/**
 * 关闭
 */
final class CloseListener extends InputListener {

	final AvatarPickDialog dialog;

	CloseListener(AvatarPickDialog dialog) {
		this.dialog = dialog;
	}

	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Called before the slide-out starts, which pairs with the runnable the dialog registered
		// through Effects.addPendingTask.
		Effects.pollPendingTask();
		MoveToAction localMoveToAction = Actions.moveTo(6.5F, -600.0F, 0.2F, Interpolation.linear);
		RemoveDialogAction localRemoveDialogAction = new RemoveDialogAction(dialog);
		dialog.panel.addAction(Actions.sequence(localMoveToAction, localRemoveDialogAction));
		return true;
	}
}
