/*
 * One-shot action that detaches the dialog from its parent, used as the last step of the close
 * slide.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RemoveDialogAction extends Action {

	final AvatarPickDialog dialog;

	RemoveDialogAction(AvatarPickDialog dialog) {
		this.dialog = dialog;
	}

	public final boolean act(float delta) {
		this.dialog.remove();
		return true;
	}
}
