/*
 * Click handler of the CG skip button: it ends the intro early with the same cleanup as
 * CgFinishListener, but releases the animation and resets all scene layers rather than removing
 * only the animation and the skip button.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.raltaria.AnimationActor;
import com.sg.raltaria.AnimationCache;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.a.a.transition.Callback;
import com.sg.a.b.tween.SoundLists;

class StartClickListener extends ClickListener {

	public StartClickListener(IntroScreen introScreen, AnimationActor image) {
		owner = introScreen;
		this.image = image;
	}

	final IntroScreen owner;
	final AnimationActor image;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		image.release();
		image.remove();

		SceneManager.reset();
		SoundLists.stopBossSounds();
		SoundManager.stopMusic();

		// Unloads the three CG tracks, sound/cg11, cg22 and cg33, when they are loaded.
		for (int i = 1; i < 4; i++) {
			int s = i * 11;
			if (Assets.isLoaded("sound/cg" + s + ".ogg")) {
				Assets.unload("sound/cg" + s + ".ogg");
			}
		}
		
		GameRecord.save();
		
		// Marking the intro seen before the switch makes later visits go straight to RankChoose.
		owner.introSeen = true;
		owner.setScreenLoading(RankChoose.getInstance(),
				Callback.create(),
				Effects.backgroundActor);
		// Detaches ScriptEventHandler so later animation scripts no longer add particles to the CG
		// layer.
		AnimationCache.setScriptListener(null);
	}
}
