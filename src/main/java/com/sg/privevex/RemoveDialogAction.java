package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RemoveDialogAction extends Action {

	final AvatarPickDialog dialog;

	RemoveDialogAction(AvatarPickDialog paramSelectIcon) {
		this.dialog = paramSelectIcon;
	}

	/**
	 * Detaches the whole dialog from its parent. Returns true so it runs only once.
	 */
	public final boolean act(float paramFloat) {
		this.dialog.remove();
		return true;
	}
}
