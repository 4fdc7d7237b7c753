/*
 * Action that re-adds the panel's stored clickListener and completes on its first frame, so a
 * sequence can restore input after an animation.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RestoreListenerAction extends Action {
	final AnswerPanel menu;

	RestoreListenerAction(AnswerPanel menu) {
		this.menu = menu;
	}

	@Override
	public final boolean act(float delta) {
		menu.addListener(menu.clickListener);
		return true;
	}
}
