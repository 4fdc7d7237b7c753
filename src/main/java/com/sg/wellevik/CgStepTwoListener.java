/*
 * Second link of the CG chain: when g_2 ends it switches the actor to g_3, plays cg33 once, and
 * hands the actor the owner's shared CgFinishListener for the final segment.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.ActorCallback;
import com.sg.a.a.screen.SoundManager;

class CgStepTwoListener implements ActorCallback {

	public CgStepTwoListener(CgStepOneListener cgStepOneListener) {
		parent = cgStepOneListener;
	}

	final CgStepOneListener parent;

	@Override
	public void onComplete(Actor messager) {

		parent.image.setAnimationName("g_3");

		SoundManager.playMusic("cg33.ogg");
		SoundManager.playMusicLoop(false);

		parent.image.setListener(this.parent.owner.cgFinishListener);

	}
}
