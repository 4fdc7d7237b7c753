/*
 * Runs when the third CG segment finishes: it removes the animation and the skip button, stops the
 * CG sounds and music, unloads the CG tracks, saves, marks the intro seen and switches to
 * RankChoose.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.ActorCallback;
import com.sg.raltaria.AnimationCache;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.SoundManager;
import com.sg.a.a.transition.Callback;
import com.sg.a.b.tween.SoundLists;

class CgFinishListener implements ActorCallback {

	public CgFinishListener(IntroScreen introScreen) {
		owner = introScreen;
	}

	final IntroScreen owner;

	@Override
	public void onComplete(Actor messager) {
		
		messager.remove();
		
		owner.menuButtonActor.remove();
		
		SoundLists.stopBossSounds();
		SoundManager.stopMusic();

		// For i = 1..3, s = i * 11 gives sound/cg11.ogg, cg22 and cg33, the three segment tracks;
		// each is unloaded only if loaded.
		for (int i = 1; i < 4; i++) {
			int s = i * 11;
			if (Assets.isLoaded("sound/cg" + s + ".ogg")) {
				Assets.unload("sound/cg" + s + ".ogg");
			}
		}
		
		GameRecord.save();
		
		owner.introSeen = true;
		owner.setScreenLoading(RankChoose.getInstance(),
				Callback.create(),
				Effects.backgroundActor);
		
		// Clearing the script listener keeps ScriptEventHandler from reacting to later animations.
		AnimationCache.setScriptListener(null);
	}
}
