/*
 * Completion callback shared by a CloudLock's high and middle clouds; when an animation ends, it
 * detaches the finished actor.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.ActorCallback;

final class CloudRemoveListener implements ActorCallback {
	final CloudLock owner;

	CloudRemoveListener(CloudLock yL) {
		owner = yL;
	}

	@Override
	public final void onComplete(Actor actor) {
		actor.remove();
	}
}
