/*
 * Shows two particle logo effects on black while queuing assets for the later loading and title
 * screens. init places the effects in a UI-layer group and queues the loads. render advances the
 * asset loader once 0.2 seconds have passed and, after 2 seconds, switches to IntroScreen through
 * the loading actor. dispose unloads the logo texture only when the asset manager reports it
 * loaded.
 */
package com.sg.wellevik;

import com.sg.brironor.tutorial.common.EffectActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.Connectivity;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.transition.Callback;

/**
 * LOGO启动介面
 */
public final class LogoScreen extends Connectivity {
	
	private Group logoGroup;
	/**
	 * Seconds summed from render deltas; reset to 0 at each switch.
	 */
	private float elapsed;	//计时器
	private String logoPath = "loading/egame_logo.png";

	@Override
	public final void init() {
		SceneManager.setClearColor(Color.BLACK);
		logoGroup = new Group();
		logoGroup.setSize(480, 480);
		SceneManager.addToLayer(LayerKind.ui, logoGroup);
		EffectActor c1 = new EffectActor("logo/ui_songge_logo1.p", 1);
		EffectActor c2 = new EffectActor("logo/ui_songge_logo2.p", 1);
		// Both effects sit at x 240, the middle of the 480-wide group, at heights 424 and 800.
		c1.place(logoGroup, 240, 424);
		c2.place(logoGroup, 240, 800);
		// 预加载部分资源
		Assets.load("KJ/kaijibiaoti.p");
		Assets.load("KJ/kaijibiaoti1.p");
		Assets.load("KJ/starshan1.p");
		Assets.load("loading/BG.png");
		Assets.load("loading/loaddi.png");
		Assets.load("loading/loadtiao.png");
		Assets.load("141.png");
		// 提示背景
		Assets.load("tishiban.png");
		Assets.load("teach/pass.png");
	}

	@Override
	public final void dispose() {
		// The loaded check builds its key with a texture/ prefix, while unload is given the bare
		// path.
		if (Assets.isLoaded("texture/"
				+ logoPath)) {
			Gdx.app.debug("LogoScreen.dispose", "" + logoPath);
			Assets.unload(logoPath);
		}
	}

	@Override
	public final void render(float delta) {
		super.render(delta);
		elapsed += delta;
		// Every 2 seconds the timer resets and hands over to IntroScreen through the loading screen,
		// which loads the title's assets first.
		if (elapsed > 2) {
			elapsed = 0;
			IntroScreen intro = IntroScreen.getInstance();
			setScreenLoading(intro, Callback.create(), Effects.loadingActor);
		}
		// The first 0.2 s does no loading work: at a delta of 0.016, update first runs on the 13th
		// frame, when elapsed reaches about 0.208.
		if (elapsed > 0.2) {
			Assets.update();
		}
	}
}
