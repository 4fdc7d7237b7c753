/*
 * Handles the start button: touching down plays the button sound and claims the touch, and
 * releasing it either starts the CG intro or, when the intro was already seen, opens RankChoose.
 * The intro path replaces the scene with the CG animation, an empty effect layer and a skip
 * button, and wires the listener chain g_1, g_2, g_3 that ends in CgFinishListener.
 */
package com.sg.wellevik;

import com.sg.a.a.screen.RewardHub;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.raltaria.AnimationActor;
import com.sg.raltaria.AnimationCache;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.a.a.transition.Callback;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.RegionImage;

class StartTouchListener extends InputListener {

	public StartTouchListener(IntroScreen introScreen) {
		owner = introScreen;
	}

	final IntroScreen owner;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		SoundManager.playSound("buttonstart.ogg");
		// Returning true is what makes touchUp reach this listener.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		RewardHub.clearCallbackRef();

		RankChoose.needReload = true;

		if(!owner.introSeen) {
			SceneManager.reset();

			// 播放cg动画
			SoundManager.playMusic("cg11.ogg");
			SoundManager.playMusicLoop(false);

			// The CG actor starts at segment g_1, paired with the cg11 music started above.
			final AnimationActor image = new AnimationActor("CG", "g_1");

			image.setPosition(240.0f, 424.0f);

			image.setListener(new CgStepOneListener(owner, image));

			SceneManager.addToLayer(LayerKind.ui, image);

			// 故事合图

			owner.effectAtlas = Assets.getAtlas("effect.pack");

			// 跳过按钮贴图.
			owner.tgButtonRegion = Assets
					.getRegion("loading/tgbutton.png");

			// Kept on the owner so CgFinishListener can remove it when the CG ends normally.
			owner.menuButtonActor = new LayoutGroup();
			owner.menuButtonActor.clearActions();
			owner.menuButtonActor.addActor(new RegionImage(owner.tgButtonRegion));
			
			owner.menuButtonActor.setPosition(385 - 5, 810 - 5);
			owner.menuButtonActor.setOrigin(40,27.5f);

			owner.menuButtonActor.addListener(new StartClickListener(
					owner, image));

			// 動畫層
			Group effectLayer = new Group();
			// Empty group that ScriptEventHandler fills with particles and clears; it needs
			// owner.effectAtlas, which is set above, before the listener is installed.
			SceneManager.addToLayer(LayerKind.ui, effectLayer);

			SceneManager.addToLayer(LayerKind.ui,
					owner.menuButtonActor);

			// 合图内动画适用脚本
			AnimationCache.setScriptListener(new ScriptEventHandler(owner,effectLayer));
		} else {
			owner.setScreenLoading(RankChoose.getInstance(),
					Callback.create(), 
					Effects.backgroundActor);
		}
	}
}
