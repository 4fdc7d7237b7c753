/*
 * One-shot action that switches the middle cloud to animation g_1 and gives it the shared removal
 * callback. It skips a null cloud and completes on its first act.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

final class MidCloudAction extends Action {
	final CloudLock owner;

	MidCloudAction(CloudLock yL) {
		owner = yL;
	}

	@Override
	public final boolean act(float delta) {
		if (owner.midCloud != null) {
			owner.midCloud.setAnimationName("g_1");
			owner.midCloud.setListener(owner.listener);
		}
		return true;
	}
}
