/*
 * One-shot scene2d action that plays the boss show sound and returns true, so it finishes after
 * its first act call.
 */
package com.sg.brironor.tutorial.boss;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.SoundManager;

final class BossShowAction extends Action {
	final BossActor actor;
	BossShowAction(BossActor a) {
		actor = a;
	}
	@Override
	public final boolean act(float delta) {
		SoundManager.playSound("bossshow.ogg");
		return true;
	}
}
