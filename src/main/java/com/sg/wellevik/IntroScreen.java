/*
 * Runs the start screen as a singleton: prepare queues its assets and reads whether a save file
 * exists, init builds the background, title effects and loading bar, and render steps a small
 * stage machine each frame. On the first init the stages go 2 (short wait, then queue the
 * game-wide atlases), 0 (time-driven loading bar), 1 (build the animated menu and start button),
 * then 3 (finish loading, then park at 10); later inits start at 1. The introSeen flag, shared
 * with the touch and CG listeners, chooses between playing the CG intro and going straight to
 * RankChoose.
 */
package com.sg.wellevik;

import com.sg.a.a.screen.RewardHub;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.raltaria.ActorCallback;
import com.sg.raltaria.AnimationCache;
import com.sg.brironor.tutorial.common.EffectActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.Connectivity;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.privevex.RankingPanel;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.SoundLists;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;

import java.util.HashMap;
import java.util.Map;

public final class IntroScreen extends Connectivity {

	/**
	 * The constructor is private, so getInstance hands out this one object and fields such as
	 * initialized and elapsedTime carry over from one init to the next.
	 */
	private static IntroScreen instance;

	private TextureAtlas loadingAtlas;

	private TextureRegion bgRegion;

	private RegionImage bgActor;
	private TextureRegion earRightRegion;
	private RegionImage earRightActor;
	private TextureRegion cloudRegion;
	private RegionImage cloudActor;
	private TextureRegion earLeftRegion;
	private RegionImage earLeftActor;
	private TextureRegion moonRegion;
	private RegionImage moonActor;
	private TextureRegion grassRegion;

	private RegionImage grassActor;

	private TextureRegion bunnyRegion;

	private RegionImage bunnyActor;

	private Group bunnyGroup;

	private TextureRegion menuRegion;

	private TextureRegion startRegion;

	/**
	 * Taken from ui.pack in render stage 1, which relies on that atlas having finished loading in
	 * the earlier stages.
	 */
	TextureAtlas uiAtlas;

	/**
	 * Current step of render's state machine; a value without a case, such as the 10 set once
	 * loading finishes, leaves render doing nothing but counting time.
	 */
	private int stage = 0;

	private RegionImage skipButton;

	/**
	 * False until the first init ends; prepare uses it to queue the title effects and loading
	 * images only once, and init uses it to pick the starting stage.
	 */
	private boolean initialized;

	/**
	 * Skip-button image, read by StartTouchListener from loading/tgbutton.png, which stage 2
	 * queues only when the intro is unseen.
	 */
	TextureRegion tgButtonRegion;

	// 動画合图
	TextureAtlas effectAtlas;

	private MenuPanel moreGamePanel;

	/**
	 * Base image that LoadingBar draws under its progress strip.
	 */
	TextureRegion loadDiRegion;
	private TextureRegion loadTiaoRegion;

	/**
	 * Created in every init but added to a layer only in stage 2; stage 1 removes it and sets it
	 * null.
	 */
	private LoadingBar loadingBar;

	/**
	 * Seconds accumulated by render; stage 2 and the end of stage 3 reset it, and stage 0 uses it
	 * directly as bar progress.
	 */
	private float elapsedTime;

	private EffectActor kaijiTitleEffect;

	private EffectActor kaijiTitleEffect1;

	private EffectActor starEffect;

	private LayoutGroup menuButton;
	/**
	 * Skip button of the CG intro, built in StartTouchListener.touchUp and removed by
	 * CgFinishListener.
	 */
	LayoutGroup menuButtonActor;

	// 存档存在或开场CG已播放完毕
	boolean introSeen = true;

	/**
	 * Shared finish callback that CgStepTwoListener attaches for the last CG segment.
	 */
	ActorCallback cgFinishListener = new CgFinishListener(this);

	private IntroScreen() {
	}

	/**
	 * Creates the instance on the first call, with no locking.
	 */
	public static IntroScreen getInstance() {
		if (instance == null)
			instance = new IntroScreen();
		return instance;
	}

	/**
	 * Builds the static part of the screen from the assets prepare queued, picks the first render
	 * stage and reports the player's level, coins and max life through RewardHub.
	 */
	@Override
	public void init() {
		bgRegion = Assets.getRegion("loading/BG.png");
		stage = 3;

		// Drops any tasks still queued in Effects before this visit starts adding new ones.
		Effects.clearPendingTasks();

		// Every menu piece except the frame comes from this atlas; the frame comes from ui.pack in
		// stage 1.
		loadingAtlas = Assets.getAtlas("loding.pack");
		earRightRegion = loadingAtlas.findRegion("hz");
		cloudRegion = loadingAtlas.findRegion("tz");
		earLeftRegion = loadingAtlas.findRegion("hzs");
		moonRegion = loadingAtlas.findRegion("hl");
		grassRegion = loadingAtlas.findRegion("j");
		bunnyRegion = loadingAtlas.findRegion("xm");
		startRegion = loadingAtlas.findRegion("start");

		bgActor = new RegionImage(bgRegion);
		bgActor.setPosition(0, 0);
		SceneManager.addToLayer(LayerKind.sprite, bgActor);

		loadDiRegion = Assets.getRegion("loading/loaddi.png");

		loadTiaoRegion = Assets.getRegion("loading/loadtiao.png");

		// Both title effects sit at (240, 230); the second is mirrored vertically by a Y scale of
		// -1.
		kaijiTitleEffect = new EffectActor("KJ/kaijibiaoti.p", 3);
		kaijiTitleEffect.place(SceneManager.getLayer(LayerKind.ui), 240, 230);

		kaijiTitleEffect1 = new EffectActor("KJ/kaijibiaoti1.p", 3);
		kaijiTitleEffect1.place(SceneManager.getLayer(LayerKind.ui), 240, 230)
				.setScaleY(-1);

		skipButton = new RegionImage(Assets.findRegion("loding.pack", "bt"));
		skipButton.setPosition(61, 93);
		SceneManager.addToLayer(LayerKind.ui, skipButton);

		starEffect = new EffectActor("KJ/starshan1.p", 3);
		starEffect.place(SceneManager.getLayer(LayerKind.top), 240, 150);

		// Built here but shown only by stage 2, so a later init, which starts at stage 1, never
		// displays it.
		loadingBar = new LoadingBar(this, loadTiaoRegion);
		loadingBar.setPosition(95, 620);

		SoundManager.playMusic("gamestartbgm.ogg");
		// 恢复背景音乐播放
		SoundManager.resumeMusic();

		// On a first run, starts the boss sound list and queues cg11, cg22 and cg33 (i * 11 for i
		// = 1..3), the music of the three CG segments.
		if (!introSeen) {
			SoundLists.playBossSounds();

			for (int i = 1; i < 4; i++) {
				int s = i * 11;
				Assets.loadSound("cg" + s + ".ogg");
			}
		}

		// The first init goes to stage 2 to queue the assets and show the loading bar; later inits
		// go straight to stage 1 and rebuild the menu.
		if (!initialized) {
			GameRecord.refreshDaily();
			
			stage = 2;
		} else {
			stage = 1;
		}
		initialized = true;

		// The session gets the player name and progress, then an event carrying level, coin and
		// maxLife converted to strings.
		RewardHub.getSession().onKey(RankingPanel.myEntry.playerName);
		RewardHub.getSession().onSelect(GameRecord.progress);

		Map<String, String> map = new HashMap<String, String>();
		map.put("level", "" + GameRecord.progress);
		map.put("coin", "" + GameRecord.coins);
		map.put("maxLife", "" + GameRecord.maxEnergy);

		RewardHub.getSession().onData("进入开机界面", map);
	}

	/**
	 * Queues this screen's assets ahead of init: the title music and loding.pack on every call,
	 * the particle effects and loading images only before the first init.
	 */
	@Override
	public void prepare() {
		System.out.println("Loading.loadAssets()");
		// 加载开始声音
		Assets.loadSound("gamestartbgm.ogg");

		// The intro counts as seen when the local file sg_game_sc_0 exists; this replaces the
		// field's initial true on every prepare.
		introSeen = Gdx.files.local("sg_game_sc_0").exists();

		// 第一次运行,记录当日日期.
		if (!introSeen)
			GameRecord.slots = GameRecord.todayDate();

		if (!initialized) {
			Assets.load("KJ/kaijibiaoti.p");
			Assets.load("KJ/kaijibiaoti1.p");
			Assets.load("KJ/starshan1.p");

			// bg loading.
			Assets.load("loading/BG.png");
			Assets.load("loading/loaddi.png");
			Assets.load("loading/loadtiao.png");

			Assets.load("141.png");

			Assets.load("teach/pass.png");
		}

		// 合图加入队列
		Assets.load("loding.pack");
	}

	/**
	 * Unloads the rabbit resource when its check reports it loaded, then resets the scene layers.
	 */
	@Override
	public void dispose() {
		if (Assets.isLoaded("animation/rabbit")) {
			Assets.unload("rabbit");
		}

		SceneManager.reset();
	}

	/**
	 * Adds delta to elapsedTime and runs the current stage; stages 2 and 3 return early until
	 * their wait has passed.
	 */
	@Override
	public void render(float delta) {

		super.render(delta);
		elapsedTime += delta;

		switch (stage) {
		// Keeps the asset queue loading while the bar grows with time alone: visibleWidth =
		// fullWidth * elapsedTime / totalTime, capped at fullWidth and truncated to int. With a
		// 400-pixel strip and totalTime 2, one second gives 200. Once elapsedTime reaches
		// totalTime the bar is marked finished and the next frame moves to stage 1.
		case 0:
			// 等待资源加载,然后显示loading bar
			Assets.update();

			if (loadingBar.finished) {
				stage = 1;
			} else if (!loadingBar.finished) {
				loadingBar.elapsed = elapsedTime;

				loadingBar.visibleWidth = (int) Math.min(
						loadingBar.fullWidth,
						loadingBar.fullWidth * elapsedTime
								/ (loadingBar.totalTime * 1.0f));
				// setRegion rebuilds the texture coordinates unflipped, so the flip after it
				// leaves the region vertically flipped each frame.
				loadingBar.region.flip(false, true);
				loadingBar.region.setRegion(loadingBar.region.getRegionX(),
						loadingBar.region.getRegionY(),
						loadingBar.visibleWidth,
						loadingBar.region.getRegionHeight());
				loadingBar.region.flip(false, true);

				if (elapsedTime >= loadingBar.totalTime) {
					loadingBar.finished = true;
				}
			}
			break;

		// Builds the animated menu: each piece starts off screen and tweens in on a staggered
		// delay (bunny at once, cloud 0.2 s, moon 0.5, ears 0.8, grass 1.3, buttons 1.6), then
		// bobs forever.
		case 1: {

			// Removes and drops the bar; the null check covers a pass where it was already
			// dropped.
			if (loadingBar != null) {
				loadingBar.remove();
				loadingBar = null;
			}

			uiAtlas = Assets.getAtlas("ui.pack");
			menuRegion = uiAtlas.findRegion("01");

			bunnyActor = new RegionImage(bunnyRegion);
			float bw = bunnyActor.getWidth();
			float bh = bunnyActor.getHeight();
			bunnyActor.setOrigin(bw / 2, bh / 2);
			bunnyActor.setPosition(130, 790);
			// The bunny drops from y 790 to 340 in 0.2 s, springs back up to 400 over 0.6 s, then
			// moves 10 down and 10 up every 1.4 s.
			MoveAction bomb = TweenFactory.moveTo(130f, 340f, 0.2f);

			MoveAction bounce = TweenFactory.moveTo(130f, 400f, 0.6f,
					TweenFactory.SPRING_MEDIUM);
			bunnyActor.addAction(
					Actions.sequence(
							bomb,
							bounce,
							Actions.forever(Actions.sequence(
									Actions.moveBy(0, -10f, 0.7f),
									Actions.moveBy(0, 10f, 0.7f)))));

			SceneManager.addToLayer(LayerKind.ui, bunnyActor);

			// CLOUD

			cloudActor = new RegionImage(cloudRegion);
			float cw = cloudActor.getWidth();
			float ch = cloudActor.getHeight();
			cloudActor.setOrigin(cw / 2, ch / 2);

			cloudActor.setPosition(20, 780);
			cloudActor.addAction(Actions.sequence(Actions.delay(0.2f),
					Actions.moveTo(20, 420f, 0.2f),
					Actions.forever(Actions.sequence(
							Actions.moveBy(0, 10f, 0.7f),
							Actions.moveBy(0, -10f, 0.7f)))));

			moonActor = new RegionImage(moonRegion);
			float mw = moonActor.getWidth();
			float mh = moonActor.getHeight();
			moonActor.setOrigin(mw / 2, mh / 2);
			moonActor.setPosition(240, 790);
			moonActor.addAction(Actions.sequence(
					Actions.delay(0.5f),
					Actions.moveTo(240, 460, 0.2f),
					Actions.forever(Actions.sequence(
							Actions.moveBy(0f, 3f, 0.3f),
							Actions.moveBy(0f, -3f, 0.3f)))));

			bunnyGroup = new Group();
			bunnyGroup.setSize(350, 230);

			earRightActor = new RegionImage(earRightRegion);
			earLeftActor = new RegionImage(earLeftRegion);

			// The ear group starts off to the right at 60% scale about its top-right corner, moves
			// to (210, 725) while growing to 1.1, then settles at 1.0.
			bunnyGroup.setPosition(295, 810);
			earRightActor.setOrigin(earRightActor.getWidth() / 2,
					earRightActor.getHeight() / 2);
			// Fixed pivot for the left ear's wobble, which repeats in 0.17 s steps: rotate -5
			// degrees, hold, rotate +5, hold.
			earLeftActor.setOrigin(31, 119);

			earRightActor.setPosition(0, 0);
			earLeftActor.setPosition(-70, 42);

			// Both ears are mirrored horizontally.
			earRightActor.setScale(-1, 1);
			earLeftActor.setScale(-1, 1);

			bunnyGroup.addActor(earRightActor);
			bunnyGroup.addActor(earLeftActor);
			bunnyGroup.setOrigin(bunnyGroup.getWidth(), bunnyGroup.getHeight());
			bunnyGroup.setScale(0.6f);

			bunnyGroup.addAction(Actions.sequence(Actions.delay(0.8f),
					Actions.parallel(Actions.moveTo(210, 725, 0.2f),
							Actions.scaleTo(1.1f, 1.1f, 0.2f)),
					Actions.scaleTo(1.0f, 1.0f, 0.1f)));
			earRightActor.addAction(Actions.sequence(Actions.delay(1.2f),
					Actions.forever(Actions.sequence(Actions.moveBy(0f, 3f,
							0.4f), Actions.moveBy(0f, -3f, 0.4f)))));
			earLeftActor.addAction(Actions.sequence(
					Actions.delay(1.2f),
					Actions.forever(Actions.sequence(Actions.rotateBy(-5, 0.17f),
							Actions.rotateBy(0, 0.17f), Actions.rotateBy(5,
									0.17f), Actions.rotateBy(0, 0.17f)))));

			// GRASS
			grassActor = new RegionImage(grassRegion);
			float gw = grassActor.getWidth();
			float gh = grassActor.getHeight();
			grassActor.setOrigin(gw / 2, gh / 2);
			grassActor.setPosition(450, -20);
			grassActor.addAction(Actions.sequence(
					Actions.delay(1.3f),
					Actions.moveTo(270, 20, 0.2f),
					Actions.forever(Actions.sequence(
							Actions.moveBy(0, -3f, 0.3f),
							Actions.moveBy(0, 3f, 0.3f)))));

			// moregame
			PressableImage moreGameButton = new PressableImage(
					Assets.getRegion("loading/moregame.png"));
			// The more-games button starts hidden at 10% scale, pops to full size after 1.6 s,
			// then runs Effects.repeatSwell.
			moreGameButton.setVisible(false);
			moreGameButton.clearActions();
			moreGameButton.setScale(0.1f);
			moreGameButton.setPosition(5, 670);
			moreGameButton.addAction(Actions.sequence(Actions.delay(1.6f),
					Actions.show(), Actions.scaleTo(1, 1, 0.3f),
					Actions.visible(true), Effects.repeatSwell()));

			RewardHub.zeroValue();

			moreGameButton.addListener(new MoreGameTouchListener(this));

			moreGamePanel = new MenuPanel(this);
			moreGamePanel.setScale(0.1f);
			moreGamePanel.setVisible(false);
			moreGamePanel.addAction(Actions.sequence(Actions.delay(1.6f),
					Actions.scaleTo(1, 1, 0.3f), Actions.visible(true)));
			SceneManager.addToLayer(LayerKind.top, moreGamePanel);

			// Start button root, 171 by 68 with its origin at the centre (85, 34), hidden at 10%
			// scale until popupAction brings it up.
			Group startButtonRoot = new Group();
			startButtonRoot.setSize(171, 68);
			startButtonRoot.setPosition(155, 670);
			startButtonRoot.setOrigin(85, 34);

			menuButton = new LayoutGroup();
			menuButton.addActor(new RegionImage(menuRegion));
			menuButton.addAt(new RegionImage(startRegion), 20, 10);
			menuButton.setOrigin(85, 34);

			startButtonRoot.setScale(0.1f);
			startButtonRoot.setVisible(false);

			startButtonRoot.addActor(menuButton);
			new IdleAction(this);

			Action popupAction;

			// On a first run RegisterPanel opens; with the intro seen and progress above 3,
			// NoticeDialog2 opens; otherwise the button simply appears and scales up over 0.3 s.
			// In the two panel cases the button stays hidden until the panel runs the runnable it
			// was given.
			if (!introSeen) {
				popupAction = new ShowPanelAction(this, startButtonRoot);
			} else {
				if (GameRecord.progress > 3) {
					popupAction = new ShowEffectAction(this, startButtonRoot);
				} else {
					popupAction = Actions.sequence(
							Actions.show(),
							Actions.scaleTo(1.0f, 1.0f, 0.3f));
				}
			}
			
			// After 1.6 s, DelayedSwitchAction queues its task and completes at once, then
			// popupAction runs.
			startButtonRoot.addAction(Actions.sequence(Actions.delay(1.6f),
					new DelayedSwitchAction(this), popupAction));
			
			startButtonRoot.addListener(new StartTouchListener(this));

			SceneManager.addToLayer(LayerKind.effect, cloudActor);
			SceneManager.addToLayer(LayerKind.effect, moonActor);
			SceneManager.addToLayer(LayerKind.effect, bunnyGroup);
			SceneManager.addToLayer(LayerKind.effect, grassActor);

			SceneManager.addToLayer(LayerKind.ui, startButtonRoot);

			// From here stage 3 waits for the remaining queued loads.
			stage = 3;

			break;
		}

		// Runs only on the first init: after 0.2 s it queues the CG assets if the intro is unseen,
		// plus the atlases, rabbit script and avatar that every run needs, shows the loading bar,
		// and enters stage 0 with the clock reset so the bar starts empty.
		case 2:
			// 等待0.2秒.
			if (elapsedTime < 0.2f) {
				return;
			}

			elapsedTime = 0;

			if (!introSeen) {

				AnimationCache.load("CG");
				Assets.load("CG.pack");

				// 音效列表用到的音效,
				// 加入队列.
				SoundLists.loadBossSounds();

				Assets.load("loading/tgbutton.png");
			}

			// 讀取動畫腳本
			Assets.addResolver("rabbit", Effects.scriptCallback);
			Assets.load("mainui.pack");
			// 動畫合啚加载.
			Assets.load("effect.pack");
			Assets.load("ui.pack");

			Assets.load("touxiang.png");

			SceneManager.addToLayer(LayerKind.effect, loadingBar);

			stage = 0;
			break;

		// Waits until at least one second has passed since the clock was last reset, then pumps
		// the asset queue until every load has finished and parks the machine at stage 10.
		case 3:
			if (elapsedTime < 1.0f) {
				return;
			}
			// 等待资源加载
			Assets.update();

			// 全部读取完成
			if (Assets.isLoaded()) {
				stage = 10;

				elapsedTime = 0;
			}
			break;
		}
	}

}
