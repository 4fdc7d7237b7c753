/*
 * Shows the start button group held by its ShowPanelAction and scales it to full size over 0.3
 * seconds.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ShowPanelRunnable implements Runnable {

	public ShowPanelRunnable(ShowPanelAction showPanelAction) {
		action = showPanelAction;
	}

	final ShowPanelAction action;

	@Override
	public void run() {
		action.group.addAction(Actions.sequence(Actions
				.show(), Actions.scaleTo(1.0f,
				1.0f, 0.3f)));
	}

}
