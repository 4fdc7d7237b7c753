/*
 * Chains the CG intro: when segment g_1 ends it switches the same actor to g_2, plays cg22 once
 * without looping, and replaces itself with a CgStepTwoListener that keeps this listener as its
 * parent.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.ActorCallback;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.SoundManager;

class CgStepOneListener implements ActorCallback {

	public CgStepOneListener(IntroScreen introScreen, AnimationActor image) {
		owner = introScreen;
		this.image = image;
	}

	final IntroScreen owner;
	final AnimationActor image;

	@Override
	public void onComplete(Actor messager) {

		image.setAnimationName("g_2");

		SoundManager.playMusic("cg22.ogg");
		SoundManager.playMusicLoop(false);

		image.setListener(new CgStepTwoListener(this));

	}
}
