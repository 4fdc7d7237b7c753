/*
 * One-shot action that switches the high cloud to animation g_1 and gives it the shared removal
 * callback. It skips a null cloud and completes on its first act.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

final class HighCloudAction extends Action {
	final CloudLock owner;

	HighCloudAction(CloudLock yL) {
		owner = yL;
	}

	@Override
	public final boolean act(float delta) {
		if (owner.highCloud != null) {
			owner.highCloud.setAnimationName("g_1");
			owner.highCloud.setListener(owner.listener);
		}
		return true;
	}
}
