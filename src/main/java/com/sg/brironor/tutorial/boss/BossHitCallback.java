/*
 * Ends a hit reaction: onComplete sets the finished actor back to the animation names[repeat] and
 * to the state held in back, both read from the boss given to the constructor.
 */
package com.sg.brironor.tutorial.boss;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.ActorCallback;

final class BossHitCallback implements ActorCallback {
	final BossActor actor;
	BossHitCallback(BossActor a) {
		actor = a;
	}
	@Override
	public final void onComplete(Actor actor) {
		BossActor p = (BossActor) actor;
		p.setAnimationName(this.actor.names[this.actor.repeat]);
		p.state = this.actor.back;
	}
}
