/*
 * After the g_0 animation, onComplete returns the boss to g_4 and the normal state, where delta
 * starts counting from zero again.
 */
package com.sg.brironor.tutorial.boss;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.ActorCallback;

final class BossResetCallback implements ActorCallback {
	final BossActor actor;
	BossResetCallback(BossActor a) {
		actor = a;
	}
	@Override
	public final void onComplete(Actor actor) {
		BossActor p = (BossActor) actor;
		p.setAnimationName("g_4");
		p.state = BossState.normal;
	}
}
