/*
 * One-shot action that switches the low cloud to animation g_1 with a LowCloudDoneCallback, so the
 * end of this last animation finishes the unlock. It completes on its first act.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

final class LowCloudAction extends Action {
	final CloudLock owner;

	LowCloudAction(CloudLock yL) {
		owner = yL;
	}

	@Override
	public final boolean act(float delta) {
		if (owner.lowCloud != null) {
			owner.lowCloud.setAnimationName("g_1");
			owner.lowCloud.setListener(new LowCloudDoneCallback(this));
		}
		return true;
	}
}
