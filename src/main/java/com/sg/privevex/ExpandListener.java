/*
 * Handles the change-avatar bar. A press dims and shrinks it; on release it sets animating,
 * scrolls the grid into its clip window in 0.3s, pops the icons up, and then marks the current
 * avatar.
 */
package com.sg.privevex;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * 切换头像
 */
final class ExpandListener extends InputListener {

	final AvatarPickDialog dialog;

	ExpandListener(AvatarPickDialog dialog) {
		this.dialog = dialog;
	}

	private Actor target;

	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		boolean bool = false;
		// Only the first pointer is accepted, and only when no grid animation is running;
		// returning false means touchUp is not delivered.
		if ((!this.dialog.animating) && (event.getPointer() == 0)) {
			target = event.getListenerActor();
			this.target.getColor().a = 0.9F;
			this.target.setScale(0.95F);
			bool = true;
		}
		return bool;
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.target.getColor().a = 1.0F;
		this.target.setScale(1.0F);
		// Stays set until HideGridAction clears it after a pick, so repeated presses cannot stack
		// animations.
		this.dialog.animating = true;
		MoveToAction localMoveToAction = Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.linear);
		ShowGridAction localShowGridAction = new ShowGridAction(this);
		PlaceMarkerAction localPlaceMarkerAction = new PlaceMarkerAction(this);
		// The delays let the scroll finish before icons appear, and let the 0.25s scale-up finish
		// before the marker is placed.
		this.dialog.gridGroup.addAction(Actions.sequence(localMoveToAction,
				Actions.delay(0.25F), localShowGridAction, Actions.delay(0.25F),
				localPlaceMarkerAction));
	}
}
