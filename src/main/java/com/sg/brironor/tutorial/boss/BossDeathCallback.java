/*
 * Listener that BossActor sets when its die delay ends; onComplete runs the boss's defeat runnable
 * if setOnDefeated supplied one.
 */
package com.sg.brironor.tutorial.boss;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.ActorCallback;

final class BossDeathCallback implements ActorCallback {
	final BossActor actor;

	BossDeathCallback(BossActor a) {
		actor = a;
	}

	@Override
	public final void onComplete(Actor actor) {
		if (this.actor.callback != null) {
			this.actor.callback.run();
		}
	}
}
