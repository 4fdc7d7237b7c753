/*
 * Keeps a group's visibility in step with GameRecord.dailyReset on every frame, hiding the group
 * while that flag is true.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.wellevik.GameRecord;

final class ToggleVisibilityAction extends Action {

	final MainUi owner;
	final Group group;

	ToggleVisibilityAction(MainUi view, Group group) {
		this.owner = view;
		this.group = group;
	}

	@Override
	public final boolean act(float d) {
		group.setVisible(!GameRecord.dailyReset);
		// Returning false means the action never finishes, so it keeps running for as long as it
		// stays attached.
		return false;
	}

}
