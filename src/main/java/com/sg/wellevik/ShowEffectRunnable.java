/*
 * Shows the start button group held by its ShowEffectAction and scales it to full size over 0.3
 * seconds.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ShowEffectRunnable implements Runnable {

	public ShowEffectRunnable(ShowEffectAction showPanelAction) {
		action = showPanelAction;
	}

	final ShowEffectAction action;

	@Override
	public void run() {
		action.group.addAction(Actions.sequence(Actions
				.show(), Actions.scaleTo(1.0f,
				1.0f, 0.3f)));
	}

}
