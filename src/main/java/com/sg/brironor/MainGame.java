/*
 * Boots the game and builds the two modal dialogs that the listener classes close. create reads
 * the screen size, installs an input multiplexer, loads saved records and sound settings, shows
 * the logo screen and registers the DeviceKeyUpdater ticker. showExitDialog and showResultDialog
 * each queue a pending task with Effects, refresh the shared regions through loadResources, add
 * the shared mask and a new group to the top layer, and slide the group in. Their listeners later
 * remove that group and the mask through these public static fields.
 */
package com.sg.brironor;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.sg.wellevik.Effects;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.a.a.screen.TransitionGame;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.SoundLists;
import com.sg.a.b.tween.TweenFactory;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.wellevik.LogoScreen;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TintedActor;

/**
 * The class MainGame.
 *
 */
public final class MainGame extends TransitionGame {
	
	/** The instance. */
	public static MainGame instance;
	
	/** The screen width. */
	public static float screenWidth;
	/** The screen height. */
	public static float screenHeight;
	/** The popup group. */
	public static Group popupGroup;
	/** The tishiban region. */
	public static TextureRegion tishibanRegion;
	/** The quit text region. */
	public static TextureRegion quitTextRegion;
	/** The hint texture. */
	public static TextureRegion hintTexture;
	/** The hint region. */
	public static TextureRegion hintRegion;
	/** The game over region. */
	public static TextureRegion gameOverRegion;
	/** The close region. */
	public static TextureRegion closeRegion;
	/** The yes region. */
	public static TextureRegion yesRegion;
	/** The ok region. */
	public static TextureRegion okRegion;
	/** The check region. */
	public static TextureRegion checkRegion;
	/** The cross region. */
	public static TextureRegion crossRegion;
	/** The label region. */
	public static TextureRegion labelRegion;
	/** The number region. */
	public static TextureRegion numberRegion;
	/** The number small region. */
	public static TextureRegion numberSmallRegion;
	/** The star region. */
	public static TextureRegion starRegion;
	/** The result group. */
	public static Group resultGroup;
	/** The mask actor. */
	public static TintedActor maskActor;

	/** The upload enabled. */
	public static boolean uploadEnabled = false;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sg.a.a.screen.TransitionGame#create()
	 */
	@Override
	public void create() {
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
        InputMultiplexer mux = new InputMultiplexer();
        // The multiplexer starts with no processors, so it handles no input until one is added.
        Gdx.input.setInputProcessor(mux);

		SceneManager.init();

		// Records load first because the sound and music switches below read GameRecord.soundOn
		// and musicOn.
		GameRecord.load();
		SoundLists.loadLevelSounds();
		SoundLists.setEffectsEnabled(GameRecord.soundOn);
		SoundLists.setMusicEnabled(GameRecord.musicOn);
		
		// Called with false and zeros, unlike the energy-refill call in LifeSwitchListener, which
		// passes true and a duration.
		RewardHub.recordEvent(false, 0, 0L);
		
		setScreen(new LogoScreen());
		
		// 添加设备键监听
		SceneManager.setTicker("deviceKeyUpdate",
				new DeviceKeyUpdater(this));
	}

	/**
	 * Instantiates the game and stores it as the shared instance.
	 * 
	 */
	public MainGame() {
		// The static instance points at the most recently constructed game.
		instance = this;
	}


	/**
	 * Show exit dialog.
	 */
	public static void showExitDialog() {
		// The DeviceKeyUpdater ticker may poll and run this task, which closes the popup the same
		// way CancelListener does; every button here polls it first.
		Effects.addPendingTask(new HidePanelTask());
		
		// The group is rebuilt on each call and placed at y = 848, its own height, so it starts
		// above an 848-high view and the actions below bring it down.
		popupGroup = new Group();
		popupGroup.setPosition(0, 848);
		popupGroup.setSize(480, 848);

		// This must run before the mask is added, because it creates maskActor on first use.
		loadResources();

		SceneManager.addToLayer(LayerKind.top, maskActor);

		RegionImage bg = new RegionImage(tishibanRegion);
		bg.setPosition(0, 240);
		popupGroup.addActor(bg);

		RegionImage quitTextImage = new RegionImage(quitTextRegion);
		// Centred on x = 240, half the 480 design width.
		quitTextImage.setPosition(240 - quitTextImage.getWidth() / 2, 380);
		popupGroup.addActor(quitTextImage);

		LayoutGroup yes = new LayoutGroup();
		yes.setSize(171, 68);
		yes.addActor(new RegionImage(yesRegion));
		yes.addAt(new RegionImage(hintRegion), 25, 10);
		yes.setPosition(240 - yes.getWidth() / 2, 440);
		popupGroup.addActor(yes);
		// ConfirmQuitListener closes the dialog and calls RewardHub.dismiss.
		yes.addListener(new ConfirmQuitListener());
		
		LayoutGroup no = new LayoutGroup();
		no.setSize(171, 68);
		no.addActor(new RegionImage(okRegion));
		no.addAt(new RegionImage(gameOverRegion), 25, 10);
		// Centred with yes's width; both groups are 171 wide, so the result is the same.
		no.setPosition(240 - yes.getWidth() / 2, 480);
		popupGroup.addActor(no);
		// LifeSwitchListener ends the process on touch up.
		no.addListener(new LifeSwitchListener());

		RegionImage close = new RegionImage(closeRegion);
		close.setPosition(430, 270);
		popupGroup.addActor(close);
		// CancelListener only closes the popup.
		close.addListener(new CancelListener());

		MoveAction smright = TweenFactory.moveTo(0, 0, 0.2f,
				Interpolation.pow2In);
		MoveAction callup = TweenFactory.moveTo(0, -20, 0.2f,
				TweenFactory.SPRING_FAST);

		// The group first moves to (0, 0) in 0.2 s with pow2In, then to (0, -20) in 0.2 s with
		// SPRING_FAST, so it rests 20 units below the origin.
		popupGroup.addAction(Actions.sequence(smright,
				callup));

		SceneManager.addToLayer(LayerKind.top, popupGroup);
	}

	/**
	 * Show result dialog.
	 */
	public static void showResultDialog() {
		// GameExitTask reverses the pauses set just below.
		Effects.addPendingTask(new GameExitTask());
		
		// The close and corner buttons and GameExitTask resume play; the done button leads to
		// GameMap.checkGameOver instead.
		Hub.timerPaused = true;
		SoundManager.pauseMusic();
		SoundManager.stopAllLoops();
		
		// A new group replaces the static field, so listeners always act on the latest dialog.
		resultGroup = new Group();
		resultGroup.setPosition(0, 848);
		resultGroup.setSize(480, 848);

		loadResources();

        SceneManager.addToLayer(LayerKind.top, maskActor);

		RegionImage bg = new RegionImage(tishibanRegion);
		bg.setPosition(0, 240);
		resultGroup.addActor(bg);

		RegionImage quitTextImage = new RegionImage(quitTextRegion);
		quitTextImage.setPosition(240 - quitTextImage.getWidth() / 2, 340);
		resultGroup.addActor(quitTextImage);

		// The text is "score/target", for example "3/5" when baseScore is 3 and the first target
		// score is 5.
		NumberLabel scoreLabel = new NumberLabel(numberRegion,
				Hub.baseScore + "/" + Hub.level.scores[0], "/", -5, 4);
		scoreLabel.setPosition(240, 410);
		resultGroup.addActor(scoreLabel);

		RegionImage label = new RegionImage(labelRegion);
		// Sits just left of a score-width span centred on 240. For example, with a score width of
		// 60 and a label width of 40, x = 240 - 30 - 40 = 170.
		label.setPosition(240 - scoreLabel.getWidth() / 2 - label.getWidth(),
				390);
		resultGroup.addActor(label);

		// collect
		String string = Hub.grid.toString();
		// The grid text is a comma-separated list of "name:count" entries. An empty string, or any
		// list containing "star:", gets no item row.
		if (string.length() > 0) {
			if (!string.contains("star:")) {
				// The label starts at 0 because ItemListActor sets its text for every entry.
				NumberLabel listStartLabels = new NumberLabel(numberSmallRegion,
						0, "/", -4, 3);

				String[] collectFollowStrs = string.split(",");
				ItemListActor ila = new ItemListActor(collectFollowStrs,
						listStartLabels);
				ila.setPosition(122, 450);
				resultGroup.addActor(ila);
			}
		}

		// A check appears once baseScore reaches the first target score: 5/5 gets a check, 4/5 a
		// cross. Both marks sit 5 units past the right side of the score.
		if (Hub.baseScore >= Hub.level.scores[0]) {
			RegionImage gou = new RegionImage(checkRegion);
			gou.setPosition(240 + scoreLabel.getWidth() / 2 + 5, 400);
			resultGroup.addActor(gou);
		} else {
			RegionImage cha = new RegionImage(crossRegion);
			cha.setPosition(240 + scoreLabel.getWidth() / 2 + 5, 400);
			resultGroup.addActor(cha);
		}

		LayoutGroup close = new LayoutGroup();
		close.setSize(171, 68);
		close.addActor(new RegionImage(okRegion));
		close.addAt(new RegionImage(hintRegion), 45, 10);
		// Placed at x = 50, with done at x = 260, both at y = 560.
		close.setPosition(240 - 190, 560);
		resultGroup.addActor(close);
		// CloseClickListener closes the dialog and resumes play.
		close.addListener(new CloseClickListener());

		LayoutGroup done = new LayoutGroup();
		done.setSize(171, 68);
		done.addActor(new RegionImage(yesRegion));
		done.addAt(new RegionImage(gameOverRegion), 25, 12);
		done.setPosition(260, 560);
		resultGroup.addActor(done);
		// SlideOutListener slides the dialog out and then checks for game over.
		done.addListener(new SlideOutListener());

		RegionImage x = new RegionImage(closeRegion);
		x.setPosition(430, 270);
		resultGroup.addActor(x);
		// CloseMenuListener does the same teardown as the close button, on touch down.
		x.addListener(new CloseMenuListener());

		MoveAction smright = TweenFactory.moveTo(0, 0, 0.2f,
				Interpolation.pow2In);
		MoveAction callup = TweenFactory.moveTo(0, -20, 0.2f,
				TweenFactory.SPRING_FAST);
		// Uses the same slide-in as the exit dialog.
		resultGroup.addAction(Actions.sequence(smright, callup));

		SceneManager.addToLayer(LayerKind.top, resultGroup);
	}

	/**
	 * load resource.
	 */
	private static void loadResources() {
		// The mask is created once and shared by both dialogs: a 60% black cover over the 480x848
		// area.
		if (null == maskActor) {
			maskActor = new TintedActor();
			maskActor.setSize(480, 848);
			maskActor.setColor(0, 0, 0, 0.6f);
		}

		// The regions are fetched again each time a dialog opens, overwriting the static fields.
		tishibanRegion = Assets.getRegion("tishiban.png");
		quitTextRegion = Assets.findRegion("ui.pack","tuichutishi");
		hintTexture = Assets.getRegion("141.png");
        // hintRegion is the 77x32 top-left part of the 141.png region.
        hintRegion = EffectKeys.subRegion(hintTexture, 0, 0, 77, 32);
		
		gameOverRegion = Assets.findRegion("ui.pack","gameover");
		closeRegion = Assets.findRegion("ui.pack","30");

		yesRegion = Assets.findRegion("ui.pack","01");
		okRegion = Assets.findRegion("ui.pack","02a");

		checkRegion = Assets.findRegion("ui.pack","gou");
		crossRegion = Assets.findRegion("ui.pack","cha");

		labelRegion = Assets.findRegion("ui.pack","68");
		
		numberRegion = Assets.findRegion("ui.pack","shuzi9");
		numberSmallRegion = Assets.findRegion("ui.pack","shuzi11");
		starRegion = Assets.findRegion("ui.pack","12");
	}
}
