/*
 * Builds one full-screen level-start panel: a dim backdrop plus a content group with stage number,
 * back and start buttons, three score stars, task-type icon and title, next target score and a row
 * of item icons. The constructor lays out the fixed actors once. show reuses the shared instance,
 * refills those actors from GameData for the level, restarts their animations, rebuilds the item
 * icons and may open a tutorial dialog. The static levelItems list is shared by show,
 * getActiveItemIds and useActiveItems, so the latter two read the icons from the last show. exit
 * slides the content away, then removes the screen.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.DimOverlay;
import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import java.util.Iterator;
import com.sg.raltaria.AnimationActor;
import com.sg.raltaria.AnimationCache;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.RankChoose;
import com.sg.wellevik.Tutorial2;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.Overlay;
import com.sg.brironor.tutorial.common.RankInfo;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;
import com.sg.brironor.tutorial.common.LayoutGroup;

public final class StartScreen extends Group {

	/**
	 * Level from the last show call; ShowHintTask compares it with GameRecord.bonusCount.
	 */
	int levelId;
	/**
	 * Six task-type icons, indexed by getIconIndex.
	 */
	TextureRegion[] levelIcons;
	/**
	 * Created lazily by show and reused, so state such as tipActor and teachMask survives from one
	 * show to the next.
	 */
	public static StartScreen instance;
	private Group contentGroup;
	/**
	 * Full-screen 60% black backdrop behind the content; toggled by setDimVisible.
	 */
	public Actor dimActor;
	TextureRegion panelTexture;
	private Actor badgeActor;
	private NumberLabel stageButton;
	private Actor backButton;
	TextureRegion startTexture;
	private LayoutGroup startButton;
	TextureRegion rankTexture;
	private Actor[] starActors;
	TextureRegion starFilled;
	TextureRegion starOutline;
	private Group countGroup;
	private Group infoGroup;
	private RegionImage iconActor;
	private RegionImage titleActor;
	TextureRegion titleRegion;
	TextureRegion titleStrip;
	TextureRegion buttonTexture;
	TextureRegion buttonSubTexture;
	private NumberLabel digitsLabel;
	TextureRegion digitTexture;
	TextureRegion targetTexture;
	/**
	 * Positions and tilts of the three star slots, shared by the outline and filled stars so each
	 * filled star covers its outline.
	 */
	private int[] iconX;
	private int[] iconY;
	private int[] iconRotation;
	RankInfo levelData;
	TextureRegion stageButtonTexture;
	TextureRegion stageBadgeTexture;
	TextureRegion backTexture;
	/**
	 * Set by show; when true, ReturnTask goes to RankChoose and every tutorial dialog in show is
	 * skipped.
	 */
	boolean replay;
	/**
	 * These flags are only read in this code: each one, when true, blocks its tutorial dialog in
	 * show.
	 */
	boolean drawTeach;
	boolean drawTeachClear;
	boolean drawTeach9;
	boolean drawTeach15;
	/**
	 * Created on the first showTeachDialog call and kept afterwards.
	 */
	Overlay teachMask;
	/**
	 * Tutorial hand shared by ShowHintTask, showTeachDialog, show and exit.
	 */
	AnimationActor tipActor;
	Group teachGroup;
	Group dialogGroup;
	LifePanel nextScreen;
	/**
	 * LevelIconGroup items on the panel, rebuilt by show; entry i matches levelData.ids[i].
	 */
	public static Array levelItems;

	static {
		levelItems = new Array();
	}

	public StartScreen() {
		iconRotation = (new int[] { -20, 0, 20 });
		iconY = (new int[] { 164, 135, 162 });
		iconX = (new int[] { 115, 230, 346 });
		levelIcons = new TextureRegion[6];
		contentGroup = new Group();
		teachGroup = new Group();
		dialogGroup = new Group();
		panelTexture = Assets.getRegion("xinxiban.png");
		startTexture = Assets.findRegion("ui.pack", "01");
		buttonTexture = Assets.getRegion("anniuzi1.png");
		// Cuts the 141x45 area that starts at y 180 out of the button sheet, for the start
		// button's overlay.
		buttonSubTexture = EffectKeys.subRegion(buttonTexture, 0, 180, 141, 45);
		titleStrip = Assets.getRegion("51.png");
		// Starts at the first 34-pixel row; show replaces it with the row for the task type.
		titleRegion = EffectKeys.subRegion(titleStrip, 0, 0, 249, 34);
		starFilled = Assets.findRegion("ui.pack", "40");
		starOutline = Assets.findRegion("ui.pack", "41");
		stageBadgeTexture = Assets.findRegion("ui.pack", "diguan");
		stageButtonTexture = Assets.findRegion("ui.pack", "gameguanka");
		backTexture = Assets.findRegion("ui.pack", "29");
		targetTexture = Assets.findRegion("ui.pack", "mubiao");
		digitTexture = Assets.findRegion("ui.pack", "shuzi8");
		rankTexture = Assets.findRegion("ui.pack", "11");
		levelIcons[0] = Assets.findRegion("ui.pack", "gamestarttbgm007");
		levelIcons[1] = Assets.findRegion("ui.pack", "gamestarttbgm010");
		levelIcons[2] = Assets.findRegion("ui.pack", "gamestarttbgm008");
		levelIcons[3] = Assets.findRegion("ui.pack", "gamestarttbgm009");
		levelIcons[4] = Assets.findRegion("ui.pack", "gamestarttbgm006");
		levelIcons[5] = Assets.findRegion("ui.pack", "gamestarttbgm011");
		setSize(480F, 848F);
		// Added first, so it is drawn behind the content group added next.
		Object obj = (dimActor = new TintedActor());
		((Actor) (obj)).setSize(480F, 848F);
		dimActor.setPosition(0.0F, 0.0F);
		dimActor.setColor(0.0F, 0.0F, 0.0F, 0.6F);
		addActor(dimActor);
		addActor(contentGroup);
		obj = new RegionImage(panelTexture);
		contentGroup.addActor(((Actor) (obj)));
		badgeActor = new RegionImage(stageBadgeTexture);
		badgeActor.setPosition(26F, 36F);
		contentGroup.addActor(badgeActor);
		stageButton = new NumberLabel(stageButtonTexture, 0, null, 0, 4);
		stageButton.setPosition(73F, 50F);
		contentGroup.addActor(stageButton);
		backButton = new PressableImage(backTexture);
		backButton.setPosition(369F, 22F);
		contentGroup.addActor(backButton);
		backButton.addListener(new StartClickListener(this));
		// Outlines are added before the filled stars, so a visible filled star is drawn over its
		// outline.
		for (int i = 0; i < 3; i++) {
			obj = new RegionImage(starOutline, 52F, 50F);
			((RegionImage) (obj)).setPosition(iconX[i], iconY[i]);
			((RegionImage) (obj)).setRotation(iconRotation[i]);
			contentGroup.addActor(((Actor) (obj)));
		}

		starActors = new RegionImage[3];
		for (int j = 0; j < 3; j++) {
			starActors[j] = new RegionImage(starFilled, 52F, 50F);
			starActors[j].setPosition(iconX[j], iconY[j]);
			starActors[j].setRotation(iconRotation[j]);
			contentGroup.addActor(starActors[j]);
		}

		infoGroup = new Group();
		infoGroup.setPosition(90F, 220F);
		// Placeholder icon and title; show sets the real regions.
		iconActor = new RegionImage(levelIcons[0]);
		titleActor = new RegionImage(titleRegion);
		titleActor.setPosition(0.0F, 15F);
		infoGroup.addActor(iconActor);
		infoGroup.addActor(titleActor);
		contentGroup.addActor(infoGroup);
		obj = new RegionImage(rankTexture);
		((Actor) (obj)).setPosition(90F, 270F);
		contentGroup.addActor(((Actor) (obj)));
		countGroup = new Group();
		countGroup.setPosition(106F, 290F);
		contentGroup.addActor(countGroup);
		obj = new RegionImage(targetTexture);
		countGroup.addActor(((Actor) (obj)));
		digitsLabel = new NumberLabel(digitTexture, 0, 0, (byte) 1);
		digitsLabel.setPosition(77F, 16F);
		countGroup.addActor(digitsLabel);
		startButton = new LayoutGroup();
		startButton.setBounds(152F, 490F, 171F, 68F);
		obj = new RegionImage(startTexture);
		startButton.addActor(((Actor) (obj)));
		obj = new RegionImage(buttonSubTexture);
		startButton.addAt(((Actor) (obj)), 12F, 6F);
		contentGroup.addActor(startButton);
		// Start-button taps go to StartClickListenerAlt, back-button taps to StartClickListener.
		startButton.addListener(new StartClickListenerAlt(this));
	}

	// Row of the task type's title in the title strip
	public static int getRowIndex(int level) {
		int gameLevel = 0;
		// Types 1 and 7 share row 1, types 2 and 3 keep their number, type 4 goes to row 5 and any
		// other value to row 4; for example type 4 gives row 5, read at y 170.
		switch (level) {
		case 1:
		case 7:
			gameLevel = 1;
			break;

		case 2:
			gameLevel = 2;
			break;

		case 3:
			gameLevel = 3;
			break;

		case 4:
			gameLevel = 5;
			break;

		default:
			gameLevel = 4;
			break;
		}
		return gameLevel;
	}

	public static StartScreen show(int levelId, boolean replay) {
		// The first call builds the screen; later calls refill the same object.
		if (StartScreen.instance == null) {
			StartScreen.instance = new StartScreen();
		}
		StartScreen.instance.replay = replay;
		StartScreen startScreen = StartScreen.instance;
		startScreen.levelId = levelId;
		startScreen.levelData = GameData.findRank(levelId);
		Effects.addPendingTask(new ShowMenuRunnable(startScreen));
		startScreen.stageButton.setNumber(levelId);
		// Task type 7 shows no stage badge and no stage number.
		if (startScreen.levelData.taskType == 7) {
			startScreen.badgeActor.setVisible(false);
			startScreen.stageButton.setVisible(false);
		} else {
			startScreen.badgeActor.setVisible(true);
			startScreen.stageButton.setVisible(true);
		}
		int levelType = getRowIndex(startScreen.levelData.taskType);
		float offset;
		// Rows 1 to 3 get offset 60, rows 4 and 5 get 10. With 60 the info group sits at
		// (186+60)/2-6 = 117 and the title at 45-30 = 15; with 10 they move to 92 and 40.
		if (levelType < 4) {
			offset = 60F;
		} else {
			offset = 10F;
		}
		float infoX = (186F + offset) / 2.0F;
		startScreen.infoGroup.setX(infoX - 6F);
		startScreen.iconActor.setRegion(startScreen.levelIcons[getIconIndex(startScreen.levelData.taskType)], 0.0F, 0.0F);
		// Each title is one 34-pixel row of the strip, so row 2 is read from y 68.
		startScreen.titleRegion = EffectKeys.subRegion(startScreen.titleStrip, 0, 34 * levelType, 249, 34);
		startScreen.titleActor.setRegion(startScreen.titleRegion, 0.0F, 0.0F);
		startScreen.titleActor.setX(45F - offset / 2.0F);
		NumberLabel startScreenStars = startScreen.digitsLabel;
		int scores[] = startScreen.levelData.scores;
		// The value is compared against the three score targets, so tileStars must have an entry
		// for levelId and scores must have at least three entries.
		int stars = GameRecord.tileStars[levelId];
		// Show the first score target not reached yet
		for (int i = 0; i < 3; i++) {
			// For example, a record of 1500 with targets 1000, 2000 and 3000 shows 2000; if every
			// target is met, the record itself is shown.
			if (stars < scores[i]) {
				stars = scores[i];
				break;
			}
		}

		startScreenStars.setNumber(stars);
		// Centres the target icon and digits: with digits 60 wide, x = (480-60-78)/2 = 171.
		float countX = (480F - startScreen.digitsLabel.getWidth() - 78F) / 2.0F;
		startScreen.countGroup.setX(countX);
		for (int j = 0; j < 3; j++) {
			// Star j shows when the record reaches scores[j].
			startScreen.starActors[j].setVisible(GameRecord.tileStars[levelId] >= startScreen.levelData.scores[j]);
		}

		// Clears animations left by an earlier show and starts from scale 0, so the pop-in
		// restarts instead of piling onto the old loop.
		startScreen.backButton.clearActions();
		startScreen.backButton.setScale(0.0F);
		ParallelAction parallelaction = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.4F, Interpolation.linear),
				Actions.repeat(1, TweenFactory.rotateTo(30F, 0.8F, TweenFactory.SPRING_FASTEST)));
		startScreen.backButton.addAction(Actions.sequence(Actions.delay(0.1F), parallelaction, Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
		startScreen.startButton.clearActions();
		startScreen.startButton.setScale(0.0F);
		ScaleToAction scaletoaction = Actions.scaleTo(1.0F, 1.0F, 0.8F, Interpolation.bounce);
		RepeatAction repeataction = Actions.repeat(1, TweenFactory.rotateTo(5F, 0.8F, TweenFactory.SPRING_FASTEST));
		startScreen.startButton.addAction(Actions.sequence(Actions.parallel(scaletoaction, repeataction), Effects.repeatSwell()));

		// Icons from the previous show are detached and forgotten before the new row is built.
		for (Iterator iterator = levelItems.iterator(); iterator.hasNext();) {
			LevelIconGroup levelicongroup = (LevelIconGroup) iterator.next();
			levelicongroup.remove();
		}

		levelItems.clear();
		// Stops at the first 0 id; icon k sits at x = 65 + 105k, giving 65, 170, 275 and so on.
		for (int k = 0; k < startScreen.levelData.ids.length; k++) {
			int j1 = startScreen.levelData.ids[k];
			if (j1 == 0) {
				break;
			}
			Object obj = new LevelIconGroup(k, j1);
			((LevelIconGroup) (obj)).setCallback(new RefreshMenuRunnable(startScreen));
			((LevelIconGroup) (obj)).setPosition(k * 105 + 65, 325F);
			startScreen.contentGroup.addActor(((Actor) (obj)));
			levelItems.add(obj);
		}

		// The content starts 600 below, rises to 130 in 0.2 s, springs to 150, waits 0.3 s and
		// then runs ShowHintTask, which may add tipActor back.
		startScreen.contentGroup.setPosition(10F, -600F);
		MoveAction riseaction = TweenFactory.moveTo(10F, 130F, 0.2F);
		MoveAction moveaction = TweenFactory.moveTo(10F, 150F, 0.4F, TweenFactory.SPRING_MEDIUM);
		RunnableAction runnableaction = Actions.run(new ShowHintTask(startScreen));
		startScreen.contentGroup.addAction(Actions.sequence(riseaction, moveaction, Actions.delay(0.3F), runnableaction));
		// Takes off the hand left from an earlier show; ShowHintTask or a teach dialog may add it
		// again.
		if (startScreen.tipActor != null) {
			startScreen.tipActor.remove();
		}
		// Debug trace on standard error of the values the checks below use.
		System.err.println((new StringBuilder("StartUI.init.Global.myRank====")).append(GameRecord.progress).append("===RankChoose.curRank===").append(RankChoose.stageRank)
				.append("===isDrawTeach===").append(startScreen.drawTeach).append("===isDrawTeach9===").append(startScreen.drawTeach9).append("===isDrawTeach15===")
				.append(startScreen.drawTeach15).toString());
		// Each tutorial dialog needs an exact progress and stage pair, an open that is not a
		// replay, and its flag still false.
		if (GameRecord.progress == 20 && RankChoose.stageRank == 20 && !startScreen.replay && !startScreen.drawTeach) {
			String s2 = "\u8FD9\u662F\u4E00\u4E2A\u65F6\u95F4\u5173\u5361\uFF0C\u4F60\n\u9700\u8981\u5728\u89C4\u5B9A\u65F6\u95F4\u5185\u8FBE\n\u6210\u6307\u5B9A\u5206\u6570\uFF0C\u52A0\u6CB9\u54AF\uFF01";
			startScreen.showTipDialog(s2);
		}
		if (GameRecord.progress == 133 && RankChoose.stageRank == 126 && !startScreen.replay && !startScreen.drawTeachClear) {
			String s3 = "\u8FD9\u662F\u4E00\u4E2A\u6307\u5B9A\u6D88\u9664\u5173\u5361\uFF0C\n\u4F60\u9700\u8981\u5728\u89C4\u5B9A\u79FB\u52A8\u6B21\u6570\n\u5185\u6D88\u9664\u8DB3\u591F\u591A\u7684\u76EE\u6807\u5B9D\n\u77F3\uFF0C\u52AA\u529B\u5427\uFF01";
			startScreen.showTipDialog(s3);
		}
		if (GameRecord.progress == 8 && RankChoose.stageRank == 9 && !startScreen.replay && !startScreen.drawTeach9) {
			String s4 = "\u6FC0\u6D3B\u4E86\u7684\u9053\u5177\u6BCF\u5929\u90FD\u6709\n\u4E00\u6B21\u514D\u8D39\u4F7F\u7528\u673A\u4F1A\u54E6\uFF0C\n\u70B9\u5F00\u59CB\u6E38\u620F\u5427\uFF01";
			// The two teach dialogs differ only in the first value passed to the mask hole: 140
			// here and 250 below.
			startScreen.showTeachDialog(140F, s4);
		}
		if (GameRecord.progress == 15 && RankChoose.stageRank == 15 && !startScreen.replay && !startScreen.drawTeach15) {
			String s5 = "\u6FC0\u6D3B\u4E86\u7684\u9053\u5177\u6BCF\u5929\u90FD\u6709\n\u4E00\u6B21\u514D\u8D39\u4F7F\u7528\u673A\u4F1A\u54E6\uFF0C\n\u70B9\u5F00\u59CB\u6E38\u620F\u5427\uFF01";
			startScreen.showTeachDialog(250F, s5);
		}
		return StartScreen.instance;
	}

	/**
	 * Builds the tutorial overlay on dialogGroup: a dim mask with a hole, a clear 170x60 tap area
	 * handled by StartClickListener2, a dialog image with text, an animated figure and the hand;
	 * the group appears after 0.5 s.
	 */
	private void showTeachDialog(float f, String str) {
		AnimationCache.load("panda");
		BitmapFont bitmapfont = Assets.getFont("teach.fnt");
		dialogGroup.setSize(480F, 848F);
		dialogGroup.setVisible(false);
		if (teachMask == null) {
			teachMask = new Overlay();
		}
		Object obj = new DimOverlay();
		((DimOverlay) (obj)).addHole(f, 525F, 60F);
		teachMask.addItem(((DimOverlay) (obj)));
		// The second overlay uses the same 158,620,170,60 rectangle as the clear tap area below.
		obj = new DimOverlay();
		((DimOverlay) (obj)).setBounds(158F, 620F, 170F, 60F);
		teachMask.addItem(((DimOverlay) (obj)));
		dialogGroup.addActor(teachMask);
		obj = new TintedActor();
		((Actor) (obj)).setSize(170F, 60F);
		((Actor) (obj)).setPosition(158F, 620F);
		((Actor) (obj)).setColor(0.0F, 0.0F, 0.0F, 0.0F);
		dialogGroup.addActor(((Actor) (obj)));
		TextLabel textlabel = new TextLabel(bitmapfont, str, true);
		textlabel.setColor(Color.BLACK);
		textlabel.setScale(0.85F);
		RegionImage regionimage = new RegionImage(Assets.getRegion("dialog.png"));
		regionimage.setPosition(20F, 170F);
		dialogGroup.addActor(regionimage);
		AnimationActor animationactor = new AnimationActor();
		animationactor.setAtlas(Assets.getAtlas("panda.pack"));
		animationactor.setAnimationMode("panda", "g_1", (byte) 2);
		animationactor.setPosition(375F, 340F);
		dialogGroup.addActor(animationactor);
		dialogGroup.setPosition(0.0F, 0.0F);
		// Place the text by its height in lines
		double d = textlabel.getTextBounds().height;
		// Height bands: above 15 and below 39 gives y 250, between 39 and 63 gives 240, between 64
		// and 88 gives 220; anything else, including exactly 39, 63 to 64, or 15 and below, falls
		// to 210.
		if (d > 15D && d < 39D) {
			textlabel.setPosition(50F, 250F);
		} else if (d > 39D && d < 63D) {
			textlabel.setPosition(50F, 240F);
		} else if (d > 64D && d < 88D) {
			textlabel.setPosition(50F, 220F);
		} else {
			textlabel.setPosition(50F, 210F);
		}
		dialogGroup.addActor(textlabel);
		if (tipActor == null) {
			tipActor = Tutorial2.createHand();
		}
		tipActor.setPosition(258F, 660F);
		// The hand ignores touches, so taps on it reach the clear tap area beneath, which contains
		// its position.
		tipActor.setTouchable(Touchable.disabled);
		dialogGroup.addActor(tipActor);
		((Actor) (obj)).addListener(new StartClickListener2(this));
		dialogGroup.addAction(Actions.sequence(Actions.delay(0.5F), Actions.visible(true)));
		addActor(dialogGroup);
	}

	/**
	 * Builds a tip on teachGroup: an overlay with one 40x40 region, a dialog image with text, an
	 * animated figure and a bobbing image; a new overlay is made on every call.
	 */
	private void showTipDialog(String str) {
		AnimationCache.load("panda");
		BitmapFont bitmapfont = Assets.getFont("teach.fnt");
		teachGroup.setSize(480F, 848F);
		teachGroup.setVisible(false);
		Object obj = new Overlay();
		DimOverlay dimoverlay = new DimOverlay();
		dimoverlay.setBounds(103F, 360F, 40F, 40F);
		((Overlay) (obj)).addItem(dimoverlay);
		((Overlay) (obj)).setTouchable(Touchable.disabled);
		teachGroup.addActor(((Actor) (obj)));
		TextLabel textlabel = new TextLabel(bitmapfont, str, true);
		textlabel.setColor(Color.BLACK);
		textlabel.setScale(0.85F);
		RegionImage regionimage = new RegionImage(Assets.getRegion("dialog.png"));
		regionimage.setPosition(20F, 470F);
		teachGroup.addActor(regionimage);
		AnimationActor animationactor = new AnimationActor();
		animationactor.setAtlas(Assets.getAtlas("panda.pack"));
		animationactor.setAnimationMode("panda", "g_1", (byte) 2);
		animationactor.setPosition(375F, 650F);
		teachGroup.addActor(animationactor);
		teachGroup.setPosition(0.0F, 0.0F);
		// Place the text by its height in lines
		double d = textlabel.getTextBounds().height;
		// Same height bands as showTeachDialog, with x at 41 and each y 300 pixels higher.
		if (d > 15D && d < 39D) {
			textlabel.setPosition(41F, 550F);
		} else if (d > 39D && d < 63D) {
			textlabel.setPosition(41F, 540F);
		} else if (d > 64D && d < 88D) {
			textlabel.setPosition(41F, 520F);
		} else {
			textlabel.setPosition(41F, 510F);
		}
		teachGroup.addActor(textlabel);
		TextureRegion textureregion = Assets.getRegion("teach/jiaoxuejm010.png");
		Image image = new Image(textureregion);
		image.setPosition(50F, 670F);
		// Bobs 3 pixels up and back once a second, forever.
		image.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0F, 3F, 0.5F), Actions.moveBy(0.0F, -3F, 0.5F))));
		teachGroup.addActor(image);
		teachGroup.addListener(new ToggleMenuListener(this, ((Overlay) (obj))));
		teachGroup.addAction(Actions.sequence(Actions.delay(0.5F), Actions.visible(true)));
		addActor(teachGroup);
	}

	/**
	 * Returns the ids of finished icons, relying on levelItems entry i matching rankinfo.ids[i] as
	 * show builds them, so pass the level last shown. For example, ids 11, 12, 13 with icons 0 and
	 * 2 finished give {11, 13}; with no finished icons the array is empty.
	 */
	public static int[] getActiveItemIds(RankInfo rankinfo) {
		IntArray intarray = new IntArray();
		for (int i = 0; i < levelItems.size; i++) {
			if (((LevelIconGroup) levelItems.get(i)).isFinished()) {
				intarray.add(rankinfo.ids[i]);
			}
		}

		return intarray.toArray();
	}

	public static int getIconIndex(int level) {
		int gameLevel = 0;
		// Types 1 to 4 map to icons 0 to 3, type 7 to icon 4, and types 5, 6 or any other value to
		// icon 5.
		switch (level) {

		case 5:
		case 6:
		default:
			gameLevel = 5;
			break;

		case 7:
			gameLevel = 4;
			break;

		case 1:
			gameLevel = 0;
			break;

		case 2:
			gameLevel = 1;
			break;

		case 3:
			gameLevel = 2;
			break;

		case 4:
			gameLevel = 3;
			break;
		}
		return gameLevel;
	}

	/**
	 * Builds a detached full-screen group that the caller must add to a parent. A transparent
	 * overlay stays put while an inner group with a fox animation and two images rises from -500,
	 * springs to 20, holds for 1 s, drops to -848 and then runs RemoveGroupAction3 on the outer
	 * group, with MenuInSoundAction before the rise and MenuOutSoundAction before the drop.
	 */
	public static Group createFailureScreen() {
		TextureAtlas textureatlas = Assets.getAtlas("fox.pack");
		AtlasRegion atlasregion = Assets.findRegion("ui.pack", "shibaiban");
		AtlasRegion atlasregion1 = Assets.findRegion("ui.pack", "fontsuoding");
		Group group = new Group();
		group.setSize(480F, 848F);
		group.setPosition(0.0F, 0.0F);
		Object obj = new DimOverlay();
		((DimOverlay) (obj)).setBounds(0.0F, 0.0F, 480F, 848F);
		((DimOverlay) (obj)).setColor(0.0F, 0.0F, 0.0F, 0.0F);
		group.addActor(((Actor) (obj)));
		obj = new Group();
		((Actor) (obj)).setPosition(0.0F, -500F);
		AnimationActor animationactor = AnimationActor.obtain("fox", "g_3", textureatlas);
		animationactor.setPosition(230F, 275F);
		animationactor.setScale(0.7F);
		((Group) (obj)).addActor(animationactor);
		RegionImage regionimage = new RegionImage(atlasregion);
		regionimage.setPosition(0.0F, 340F);
		((Group) (obj)).addActor(regionimage);
		RegionImage regionimage1 = new RegionImage(atlasregion1);
		regionimage1.setPosition(90F, 360F);
		((Group) (obj)).addActor(regionimage1);
		group.addActor(((Actor) (obj)));
		MoveAction moveaction = TweenFactory.moveTo(0.0F, 0.0F, 0.2F);
		MoveAction moveaction1 = TweenFactory.moveTo(0.0F, 20F, 0.4F, TweenFactory.SPRING_MEDIUM);
		MoveAction moveaction2 = TweenFactory.moveTo(0.0F, -848F, 0.4F, Interpolation.pow2In);
		RemoveGroupAction3 removegroupaction3 = new RemoveGroupAction3(group);
		((Actor) (obj)).addAction(Actions.sequence(new MenuInSoundAction(), moveaction, moveaction1, Actions.delay(1.0F), new MenuOutSoundAction(), moveaction2, removegroupaction3));
		return group;
	}

	/**
	 * For each finished icon from the last show, passes its level and available value to
	 * GameRecord.adjustCount; StartClickListener calls this after starting exit.
	 */
	public static void useActiveItems() {
		for (Iterator iterator = levelItems.iterator(); iterator.hasNext();) {
			LevelIconGroup levelicongroup = (LevelIconGroup) iterator.next();
			if (levelicongroup.isFinished()) {
				GameRecord.adjustCount(levelicongroup.getLevel(), levelicongroup.available);
			}
		}

	}

	/**
	 * Registers the panel runnable pair before the LifePanel singleton plays its entrance and is
	 * added to the top layer.
	 */
	public final void enterScreen() {
		preloadResources();
		nextScreen = LifePanel.getInstance();
		nextScreen.playEntrance();
		SceneManager.addToLayer(LayerKind.top, nextScreen);
	}

	/**
	 * Slides the content from its current x to y -650 in 0.3 s, then RemoveAfterTask runs the
	 * callback and removes this screen; the hand is removed at once, not after the slide.
	 */
	public final void exit(Runnable runnable) {
		MoveToAction movetoaction = Actions.moveTo(contentGroup.getX(), -650F, 0.3F, Interpolation.pow2In);
		RunnableAction runnableaction = Actions.run(new RemoveAfterTask(this, runnable));
		contentGroup.addAction(Actions.sequence(movetoaction, runnableaction));
		if (tipActor != null) {
			tipActor.remove();
		}
	}

	public final void setDimVisible(boolean flag) {
		if (dimActor.isVisible() != flag) {
			dimActor.setVisible(flag);
		}
	}

	/**
	 * Registers ShowPanelTrueRunnable and ShowPanelFalseRunnable together through
	 * Effects.addTaskPair; enterScreen calls this first.
	 */
	public final void preloadResources() {
		Effects.addTaskPair(new ShowPanelTrueRunnable(this), new ShowPanelFalseRunnable(this));
	}
}
