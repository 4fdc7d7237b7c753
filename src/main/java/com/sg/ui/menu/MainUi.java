/*
 * Builds the main menu's icon panels, bottom buttons, popup menu and activation-code button, and
 * keeps most of them in static fields so static methods can hide, show or replay them. The
 * constructor fills fixed slots, with the left column at Py0, the right column at s3 and the rows
 * taken from the Py constants. Some panels start detached: refreshPanels and refreshTimer attach
 * the two site panels, the timer panel and the star indicator as GameRecord progress and flags
 * allow. updateSiteLayout then settles their rows. The other statics format times, pulse actors,
 * gate a task behind a LuckyBoxScreen popup and post tasks to the render thread.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.RankChoose;
import com.sg.privevex.TaskRewardPanel;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;

/**
 * A Group: every panel is positioned in this group's coordinates and goes with it when it is
 * removed.
 */
public final class MainUi extends Group {
	
	/** 按钮点击 */
	String buttonSoundPath = "button.mp3";

	/**
	 * Py0 is the x of the left column, not a row. The row y values climb in the order Py1, Py3,
	 * Py2, Py4, Py5, so Py3 is the lower of Py2 and Py3.
	 */
	private static final float Py0 = 25;
	private static final float Py1 = 135;
	private static final float Py3 = 225;
	private static final float Py2 = 325;
	private static final float Py4 = 420;
	private static final float Py5 = 510;
	/**
	 * s3 is the x of the right column. s4 equals Py0 and is used only for the star indicator's x.
	 */
	private static final float s3 = 395;
	private static final float s4 = 25;

	public static Group signPanel;
	
	
	/**
	 * Loaded through Assets.getFont when the field is initialised, as font/teach.fnt flipped for
	 * the y-down stage. If the font is not loaded yet, the whole asset queue is finished first, so
	 * construction can stall a frame.
	 */
	private BitmapFont teachFont = Assets.getFont("teach.fnt");//字体
	
	/**
	 * All panels are static and are replaced on every construction, so the static methods act on
	 * the most recently built screen. Calling them before any construction throws a
	 * NullPointerException. The TextureRegion fields declared below are instance initializers, so
	 * they are already loaded when this body runs.
	 */
	public MainUi() {
		signPanel = new Group();
		qiandaoPanel = new Group();
		rankPanel = new Group();
		servicePanel = new Group();
		mailPanel = new Group();
		shaokaoPanel = new Group();
		newbiePanel = new Group();
		this.signPanel.setSize(65, 55);
		// The origin is the point the scale actions in hidePanels and showPanels shrink toward and
		// grow from.
		this.signPanel.setOrigin(25, 25);
		// This is the first left slot, (Py0, Py1). The slots used below are (Py0, Py3), (Py0, Py2)
		// and (Py0, Py4) on the left, and (s3, Py1) and (s3, Py3) on the right.
		this.signPanel.setPosition(Py0, Py1);
		this.qiandaoPanel.setSize(64, 53);
		// Here the origin is the panel's centre, 32 and 26 of 64×53. The 64-wide panels below all
		// scale about x 32.
		this.qiandaoPanel.setOrigin(32, 26);
		this.qiandaoPanel.setPosition(Py0, Py3);
		this.shaokaoPanel.setSize(64, 80);
		this.shaokaoPanel.setOrigin(32.0F, 40.0F);
		this.shaokaoPanel.setPosition(Py0, Py2);
		this.newbiePanel.setSize(64, 80);
		this.newbiePanel.setOrigin(32.0F, 40.0F);
		this.newbiePanel.setPosition(Py0, Py4);
		this.rankPanel.setSize(64, 60);
		this.rankPanel.setOrigin(32.0F, 30.0F);
		this.rankPanel.setPosition(s3, Py1);
		this.mailPanel.setSize(64, 78);
		this.mailPanel.setOrigin(32.0F, 30.0F);
		// mailPanel is given the same (Py0, Py2) slot as shaokaoPanel.
		this.mailPanel.setPosition(Py0, Py2);
		this.servicePanel.setSize(64, 60);
		this.servicePanel.setOrigin(32.0F, 30.0F);
		this.servicePanel.setPosition(s3, Py3);
		this.menuButtonLeft = new LifeStatusPanel(true);
		this.menuButtonLeft.setOnClick(new MenuRefreshTask(this));
		this.menuButtonLeft.setPosition(15.0F, 14.0F);
		this.addActor(this.menuButtonLeft);
		this.menuButtonRight = new NumberButton(true);
		this.menuButtonRight.setPosition(380.0F, 14.0F);
		this.menuButtonRight.setOnClick(new OpenPanelTask(this));
		this.addActor(this.menuButtonRight);
		
		
		// signLayout holds the 54×54 button image. The caption image goes straight into signPanel
		// at y 65, clear of the button's 54-unit height.
		LayoutGroup signLayout = new LayoutGroup();
		signLayout.setSize(54.0F, 54.0F);
		signLayout.addAt(new RegionImage(this.signButtonIcon), 0.0F, 0.0F);
		RegionImage signImage = new RegionImage(this.signIcon);
		// The listener sits on the layout. The caption is its sibling and not its child, so a
		// touch on the caption does not bubble up to this listener.
		signLayout.addListener(new OpenShopListener(this));
		signLayout.setPosition(2.0F, 0.0F);
		this.signPanel.addActor(signLayout);
		signImage.setPosition(0.0F, 65.0F);
		this.signPanel.addActor(signImage);
		this.addActor(signPanel);
		
		
		
		// The site panels and the timer panel are built here but not attached; refreshPanels and
		// refreshTimer add them when GameRecord allows.
		this.sitePanelA = new GiftPanel();
		this.timePanel = new GiftPanel("xs4Time");
		this.sitePanelB = new GiftPanel();
		// 325 equals Py2, the same slot refreshPanels assigns.
		this.sitePanelB.setPosition(s3, 325);
		// Also left detached until progress passes 9. (s4, 510) is the (Py0, Py5) slot, the last
		// left row, unless updateSiteLayout moves it.
		this.starIndicator = new LevelStarPanel();
		this.starIndicator.setPosition(s4, 510.0F);
		
		

		
		/**==============================================签到======================================*/
		LayoutGroup signButton = new LayoutGroup();
		this.giftButton = signButton;
		this.giftButton.setSize(50.0F, 60.0F);
		this.giftButton.addAt(new RegionImage(this.giftIcon), 0.0F, 0.0F);
		RegionImage qiandaoImage = new RegionImage(this.qiandaoIcon);
		// The badge starts visible only while the daily reset flag is false.
		boolean bool = !GameRecord.dailyReset;
		Group badgeGroup = createCountBadge(bool, 1);
		// Added to the badge itself. scene2d still acts hidden actors, so this action keeps
		// running while the badge is invisible.
		badgeGroup.addAction(new ToggleVisibilityAction(this, badgeGroup));
		// At x 35 a 30-wide badge reaches 65, so it overhangs the 50-wide button by 15.
		this.giftButton.addAt(badgeGroup, 35.0F, 0.0F);
		this.giftButton.addListener(new ShowCoPanelListener(this));
		this.giftButton.setPosition(0.0F, 0.0F);
		this.qiandaoPanel.addActor(this.giftButton);
		qiandaoImage.setPosition(1.0F, 65.0F);
		this.qiandaoPanel.addActor(qiandaoImage);
		this.addActor(this.qiandaoPanel);
		
		
		
		
		
		
		// Built the same way as the sign panel's button and caption, here for rankPanel; its badge
		// shows 3.
		LayoutGroup returnButton = new LayoutGroup();
		returnButton.setSize(50.0F, 60.0F);
		returnButton.addAt(new RegionImage(this.rankButtonIcon), 0.0F, 0.0F);
		// Created hidden. refreshPanels shows it once progress exceeds 3.
		this.countBadge = createCountBadge(true, 3);
		this.countBadge.setVisible(false);
		// Placed at the same (35, 0) corner as the gift button's badge.
		returnButton.addAt(this.countBadge, 35.0F, 0.0F);
		RegionImage returnImage = new RegionImage(this.rankTextIcon);
		returnButton.addListener(new ShowItemPanelListener(this));
		returnButton.setPosition(0.0F, 0.0F);
		this.rankPanel.addActor(returnButton);
		returnImage.setPosition(1.0F, 65.0F);
		this.rankPanel.addActor(returnImage);
		this.addActor(this.rankPanel);
		
		
		
		/**==============================================客服=========================================*/
		LayoutGroup homeButton = new LayoutGroup();
		homeButton.setSize(50.0F, 60.0F);
		homeButton.addAt(new RegionImage(this.serviceButtonIcon), 0.0F, 0.0F);
		RegionImage homeImage = new RegionImage(this.serviceIcon);
		homeButton.addListener(new BackListener(this));
		homeButton.setPosition(0.0F, 0.0F);
		this.servicePanel.addActor(homeButton);
		homeImage.setPosition(1.0F, 65.0F);
		this.servicePanel.addActor(homeImage);
		this.addActor(this.servicePanel);
		

		
		
		
		LayoutGroup propButton = new LayoutGroup();
		propButton.setSize(50.0F, 58.0F);
		propButton.addAt(new RegionImage(this.shopButtonIcon), 0.0F, 0.0F);
		RegionImage propImage = new RegionImage(this.mailIcon);
		propButton.addListener(new ClickSoundListener(this));
		// Inside mailPanel the button is shifted to y −45 and its image to (−5, 10), unlike the y
		// 0 and y 65 used by the other panels.
		propButton.setPosition(0.0F, -45.0F);
		this.mailPanel.addActor(propButton);
		propImage.setPosition(-5.0F, 10.0F);
		this.mailPanel.addActor(propImage);
		
		
		LayoutGroup shopButton1 = new LayoutGroup();
		shopButton1.setSize(50.0F, 58.0F);
		shopButton1.addAt(new RegionImage(this.shopIcon), 0.0F, 0.0F);
		RegionImage shopImage = new RegionImage(this.shaokaoIcon);
		shopButton1.addListener(new ShowInfoPanelListener(this));
		shopButton1.setPosition(0.0F, 0.0F);
		this.shaokaoPanel.addActor(shopButton1);
		shopImage.setPosition(-2.0F, 65.0F);
		this.shaokaoPanel.addActor(shopImage);
		this.addActor(this.shaokaoPanel);
		
		
		
		
		/**==================================新手指导======================================*/
		LayoutGroup newPerson = new LayoutGroup();
		newPerson.setSize(50.0F, 60.0F);
		newPerson.addAt(new RegionImage(this.newbieButtonIcon), 0.0F, 0.0F);
		RegionImage newbieImage = new RegionImage(this.newbieIcon);
		newPerson.addListener(new ShowPageTouchListener(this));
		newPerson.setPosition(0.0F, 0.0F);
		this.newbiePanel.addActor(newPerson);
		newbieImage.setPosition(-2.0F, 65.0F);
		this.newbiePanel.addActor(newbieImage);
		// 新手任务全部完成后不再显示
		this.newbiePanel.setVisible(!TaskRewardPanel.isFinished());
		// Attached even when hidden, so the remove in updateSiteLayout has something to detach.
		this.addActor(this.newbiePanel);
		
		


		// Added after the icon panels, so as the later child it draws over them and is hit first.
		MainMenu panelLayout = new MainMenu();
		this.popupPanel = panelLayout;
		this.addActor(this.popupPanel);
		
		
		/**激活码兑换*/
		this.activateButton = new RegionImage(this.activateIcon);
		this.activateButton.setSize(114, 74);
		// 114 wide from x 365 reaches 479, one short of the 480-wide menu.
		this.activateButton.setPosition(365.0F, 745.0F);
		// The origin is the right edge at mid height, so scale actions shrink the button toward
		// the right.
		this.activateButton.setOrigin(114.0F, 37.0F);
		this.activateButton.addListener(new ScaleButtonListener3(this));
		this.addActor(this.activateButton);
		
	}
	

	
	/**
	 * Private, unlike the other panels, so only the static hide, show and replay methods reach it.
	 */
	private static MainMenu popupPanel;
	
	/** 新手引导整体位置 */
	public static Group newbiePanel;
	public static Group qiandaoPanel;
	public static Group rankPanel;
	public static Group servicePanel;
	public static Group shaokaoPanel;
	/**
	 * These initializers run in declaration order, after teachFont and before the constructor
	 * body. The first one loads mainui.pack through Assets.getAtlas if needed, and a region name
	 * the atlas lacks yields null.
	 */
	private TextureRegion badgeBackground = Assets.findRegion("mainui.pack", "mainbtn017");
	private TextureRegion mailIcon = Assets.findRegion("mainui.pack", "ems");
	private TextureRegion signButtonIcon = Assets.findRegion("mainui.pack", "mainbtn012");
	private TextureRegion signIcon = Assets.findRegion("mainui.pack", "49");
	private TextureRegion qiandaoIcon = Assets.findRegion("mainui.pack", "mainqiandao");
	private TextureRegion giftIcon = Assets.findRegion("mainui.pack", "mainbtn021");
	private TextureRegion rankButtonIcon = Assets.findRegion("mainui.pack", "mainbtn022");
	private TextureRegion rankTextIcon = Assets.findRegion("mainui.pack", "mainbtn023");
	private TextureRegion serviceButtonIcon = Assets.findRegion("mainui.pack", "mainbtn020");
	private TextureRegion serviceIcon = Assets.findRegion("mainui.pack", "mainkefu");
	private TextureRegion shopButtonIcon = Assets.findRegion("mainui.pack", "mainbtn013");
	private TextureRegion shaokaoIcon = Assets.findRegion("mainui.pack", "shaokao");
	private TextureRegion newbieButtonIcon = Assets.findRegion("mainui.pack", "xinshoutubiao");
	private TextureRegion shopIcon = Assets.findRegion("mainui.pack", "mainbtn016");
	/** 新手引导 */
	private TextureRegion newbieIcon = Assets.findRegion("mainui.pack", "xinshou");
	/** 激活码 */
	private TextureRegion activateIcon = Assets.findRegion("mainui.pack", "jihuoma");
	
	/** 星级面板 */
	private static LevelStarPanel starIndicator;
	public static RegionImage activateButton;
	public static GiftPanel sitePanelA;
	/** 定时奖励面板 */
	public static GiftPanel timePanel;
	public static GiftPanel sitePanelB;

	private LayoutGroup giftButton;

	/**
	 * The rank button's badge; refreshPanels shows it while progress is above 3.
	 */
	private Group countBadge;
	public static Group mailPanel;
	/** 左边设置生命值的部分 */
	public static LifeStatusPanel menuButtonLeft;
	/** 最右边钱的部分 */
	public static NumberButton menuButtonRight;

	public static Actor createEffectActor(int x, int y) {
		// Each call obtains a new particle actor, and the caller must add it to a parent for it to
		// draw.
		ParticleActor effect = ParticleActor.obtain("xxzi", Assets.getAtlas("effect.pack"));
		effect.setPosition(x, y);
		return effect;
	}

	/**
	 * Formats as HH:MM:SS, dropping sub-second time. For example, 3,725,000 ms is 3725 s, giving
	 * "01:02:05". Hours are not wrapped, so 100 hours gives "100:00:00". Expects a non-negative
	 * input.
	 */
	public static String formatDuration(long millis) {
		String result;
		// Integer division drops the milliseconds, so 3,725,999 ms still gives 3725 s.
		int totalSeconds = (int)(millis / 1000L);
		int hours = totalSeconds / 3600;
		int rest = totalSeconds % 3600;
		// rest is under 3600, so minutes and seconds are each 0 to 59 and need at most one leading
		// zero.
		int minutes = rest / 60;
		int seconds = rest % 60;
		StringBuilder builder = new StringBuilder();
		// Hours get a leading zero only below 10, so 7 hours gives "07" and 12 hours stays "12".
		if (hours < 10) {
			builder.append("0");
		}

		builder.append(hours).append(":");
		if (minutes < 10) {
			builder.append("0");
		}

		builder.append(minutes).append(":");
		if (seconds < 10) {
			builder.append("0");
		}

		builder.append(seconds);
		result = builder.toString();
		return result;
	}

	/**
	 * The first scale tween plays once. Then the second repeats forever, because -1 is the libGDX
	 * forever repeat count.
	 */
	public static void pulseActor(Actor actor) {
		// Added beside any actions the actor already has. Nothing clears them, so a second call
		// runs two scale tweens at once.
		actor.addAction(Actions.sequence(TweenFactory.scaleTo(1.06F, 0.83F, 0.8F, TweenFactory.SPRING_FASTEST),
				Actions.repeat(-1, TweenFactory.scaleTo(0.927F, 0.873F, 1, TweenFactory.PING_PONG))));
	}

	/** 满足条件时直接执行，否则在顶层弹出界面 */
	public static boolean runIfLoggedIn(Runnable r) {
		// Same as runIfCondition(GameRecord.rewardReady, r).
		boolean rst = true;
		if (GameRecord.rewardReady) {
			if (r != null) {
				r.run();
			}
			rst = true;
		} else {
			// False tells the caller that r has not run now; it went to the popup instead.
			SceneManager.addToLayer(LayerKind.top, LuckyBoxScreen.create(r));
			rst = false;
		}
		return rst;
	}
	
	/** 条件为真时直接执行，否则在顶层弹出界面 */
	public static boolean runIfCondition(boolean condition, Runnable task) {
		// Returns true exactly when the condition held, whether or not a task was there to run.
		boolean result = true;
		if (condition) {
			if (task != null) {
				task.run();
			}

			result = true;
		} else {
			SceneManager.addToLayer(LayerKind.top, LuckyBoxScreen.create(task));
			result = false;
		}

		return result;
	}

	/**
	 * Same shape as pulseActor, with a larger swing and a slower first tween.
	 */
	public static void pulseActorLarge(Actor actor) {
		actor.addAction(Actions.sequence(TweenFactory.scaleTo(1.08F, 0.92F, 1.0F, TweenFactory.SPRING_FASTEST),
				Actions.repeat(-1, TweenFactory.scaleTo(1.06F, 0.94F, 1.0F, TweenFactory.PING_PONG))));
	}

	static void queueSignTask(MainUi screen) {
		// postRunnable runs the task on the render thread before the next frame, after this call
		// has returned.
		Gdx.app.postRunnable(new ShowSubPanelTask(screen));
	}

	/** 更新右侧面板位置 */
	public static void updateSiteLayout() {
		System.err.println("MainUI.updateSite().Global.isYf===="+GameRecord.tipShown);
		// With the tip not shown, sitePanelB holds (s3, Py2), so sitePanelA goes to Py4 and the
		// timer to Py5. With the tip shown they move up to Py2 and Py4.
		if (!GameRecord.tipShown) {
			MainUi.sitePanelA.setPosition(s3, Py4);
			MainUi.timePanel.setPosition(s3, Py5);
		} else {
			MainUi.sitePanelA.setPosition(s3, Py2);
			MainUi.timePanel.setPosition(s3, Py4);
		}
		// 完成所有新手任务，不再显示新手指导
		if (TaskRewardPanel.isFinished()) { 
			// This only detaches the panel. The static field still points at it, so the hide, show
			// and replay methods keep queuing actions on it.
			MainUi.newbiePanel.remove();
			// The star indicator normally sits at (25, 510). Since s4 equals Py0, it drops into
			// the (Py0, Py4) slot that the removed newbie panel leaves free.
			MainUi.starIndicator.setPosition(s4, Py4);
		}
	}

	static void queueRankTask(MainUi screen) {
		// Same as queueSignTask, but with ShowMainPanelTask.
		Gdx.app.postRunnable(new ShowMainPanelTask(screen));
	}
 
	/** 获取星级面板的 y 坐标 */
	public static float getStarY() {
		// Throws a NullPointerException if no MainUi has been constructed yet.
		float starY = starIndicator.getY();
		System.out.println("MainUI.getStarY()"+ starY);
		return starY;
	}

	static void showActivationCodeInput(MainUi screen) {
		// The dialog is asynchronous. The listener receives the entered text or the cancel later,
		// not before this returns.
		Gdx.input.getTextInput(new ActivationCodeInputListener(screen), "请输入激活码", "");
	}
	
	public static void showTeachDialog() {
		// Clears earlier registrations so that this restore/save pair is the only one left.
		Effects.clearTaskPairs();
		Effects.addTaskPair(new RestoreStateTask(), new SaveStateTask());
	}
	
	// 隐藏面板
	public static void hidePanels() {
		// Only the two bottom buttons are cleared, because showPanels and replayPanels end their
		// sequences with Effects.repeatSwell. Without the clear, that action would run alongside
		// this scale-out.
		menuButtonRight.clearActions();
		menuButtonLeft.clearActions();
		// 配置变量
		final float s0 = 0.5F;
		final float s1 = 0.1F;

		// Each panel scales to s0 (half size) over s1 (0.1 s) and is then hidden. Hidden actors
		// are neither drawn nor hit, so the panels stop taking touches.
		popupPanel.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		
		
		signPanel.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		menuButtonLeft.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		menuButtonRight.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		sitePanelA.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		timePanel.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		sitePanelB.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		starIndicator.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		qiandaoPanel.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		rankPanel.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		servicePanel.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		mailPanel.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		shaokaoPanel.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		newbiePanel.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
		activateButton.addAction(Actions.sequence(Actions.scaleTo(s0, s0, s1), Actions.visible(false)));
	}

	// 显示面板
	public static void showPanels() {
		// The buttons' old sequences, repeatSwell included, are dropped, so only the new sequence
		// scales them.
		menuButtonLeft.clearActions();
		menuButtonRight.clearActions();
		// Shown first, then scaled back to 1 over 0.2 s, twice as long as the 0.1 s scale-out in
		// hidePanels.
		MainUi.popupPanel.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		signPanel.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		// Effects.repeatSwell is appended after the scale-in, which is why hidePanels and
		// replayPanels clear these two buttons first.
		MainUi.menuButtonLeft
				.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F), Effects.repeatSwell()));
		MainUi.menuButtonRight
				.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F), Effects.repeatSwell()));
		MainUi.sitePanelA.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		MainUi.timePanel.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		// sitePanelB reappears only while the tip is not shown, matching the rule refreshPanels
		// uses when it adds it.
		MainUi.sitePanelB.addAction(Actions.sequence(Actions.visible(!GameRecord.tipShown), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		MainUi.starIndicator.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		MainUi.qiandaoPanel.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		MainUi.rankPanel.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		MainUi.servicePanel.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		MainUi.mailPanel.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		MainUi.shaokaoPanel.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		MainUi.newbiePanel.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		MainUi.activateButton.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		
		
	}

	/** 面板重新弹出的动画 */
	public static void replayPanels() {
		// Every panel snaps to 0.1 in 0.01 s while hidden, then shows and grows to 1 over 0.2 s,
		// so even a panel already at full size pops in again.
		popupPanel.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F, 0.1F,
				0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		signPanel.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F, 0.1F,
				0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));

		// Cleared only after the popup and sign panel are queued. The order does not matter, since
		// clearActions touches only these two buttons.
		menuButtonLeft.clearActions();
		menuButtonRight.clearActions();
		
		menuButtonRight.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F, 0.1F,
				0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F), Effects.repeatSwell()));
		
		menuButtonLeft.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F, 0.1F,
				0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F), Effects.repeatSwell()));
		
		sitePanelA.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F, 0.1F,
				0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		timePanel.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F, 0.1F,
				0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		// The second visible step reads GameRecord.tipShown now, when the action is built, and not
		// when the action runs.
		sitePanelB.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F,
				0.1F, 0.01F), Actions.visible(!GameRecord.tipShown), Actions.scaleTo(1.0F,
				1.0F, 0.2F)));
		starIndicator.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F,
				0.1F, 0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));

		qiandaoPanel.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F,
				0.1F, 0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		rankPanel.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F,
				0.1F, 0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		servicePanel.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F,
				0.1F, 0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		mailPanel.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F,
				0.1F, 0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		shaokaoPanel.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F,
				0.1F, 0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		newbiePanel.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F,
				0.1F, 0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		activateButton.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.1F,
				0.1F, 0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
		
		
		
		
	}

	static void showNoticePanel() {
		// NoticeDialog2.show is given null, and its result goes straight to the top layer.
		SceneManager.addToLayer(LayerKind.top, NoticeDialog2.show(null));
	}

	/** 创建带数字的角标 */
	public Group createCountBadge(boolean bool, int i) {
		// An instance method because it reads this screen's badgeBackground and teachFont;
		// refreshPanels calls it on RankChoose.instance.uiPanel.
		Group badge = new Group();
		badge.setSize(30.0F, 30.0F); // 决定面板大小
		badge.setVisible(bool);
		RegionImage background = new RegionImage(this.badgeBackground);
		background.setPosition(0.0F, 0.0F);
		badge.addActor(background);
		//文本标签
		TextLabel countLabel = new TextLabel(this.teachFont, "" + i, false, BitmapFont.HAlignment.CENTER);
		countLabel.setSize(24.0F, 24.0F);
		// 12 is half the label's 24-unit width, so a scale on the label stays centred across it.
		countLabel.setOriginX(12.0F);
		countLabel.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		// At x 5 the 24-wide label ends at 29, inside the 30-wide badge.
		countLabel.setPosition(5.0F, 1.0F);
		badge.addActor(countLabel);
		return badge;
	}

	/**
	 * Progress thresholds: above 0 adds sitePanelB (only while the tip is not shown), above 1 adds
	 * sitePanelA, above 3 shows the count badge, and above 9 adds the star indicator. Each panel's
	 * children are built only on the call that attaches it, and the isAscendantOf check is what
	 * stops a second build while it stays attached.
	 */
	public void refreshPanels() {
		if (GameRecord.progress > 0 && !GameRecord.tipShown
				&& !this.isAscendantOf(this.sitePanelB)) {
			// Actions queued by hidePanels, showPanels or replayPanels while the panel was
			// detached are dropped here, so it appears at its normal scale and visibility.
			this.sitePanelB.clearActions();
			
			GiftPanel panel = this.sitePanelB;
			// Needs RankChoose.instance with its effectAtlas and uiPanel set, since this particle
			// and the badge below come from it and not from this screen.
			panel.glowEffect = ParticleActor.obtain("mainbtn019", RankChoose.instance.effectAtlas);
			panel.glowEffect.setPosition(28.0F, 30.0F);
			panel.layout.addActor(panel.glowEffect);
			 
			// packRegion becomes the caption at y 65, and cornerRegion becomes the button image at
			// (0, 0), as with the constructor's panels.
			RegionImage frameImage = new RegionImage(panel.packRegion);
			panel.layout.addAt(new RegionImage(panel.cornerRegion), 0.0F, 0.0F);
			panel.layout.addAt(RankChoose.instance.uiPanel.createCountBadge(true, 1), 35.0F, 0.0F);
			panel.layout.addListener(new GiftCloseTouchListener(panel));
			panel.layout.setPosition(0.0F, 0.0F);
			panel.addActor(panel.layout);
			frameImage.setPosition(0.0F, 65.0F);
			// frameImage is added after the layout, so it draws over the layout and is hit first.
			panel.addActor(frameImage);
			this.sitePanelB.setPosition(s3, Py2);
			this.addActor(this.sitePanelB);
			
		}

		// At progress 2 with the tip not shown, sitePanelB and sitePanelA are both placed at (s3,
		// Py2); updateSiteLayout then moves sitePanelA to Py4 and timePanel to Py5.
		if (GameRecord.progress > 1 && !this.isAscendantOf(this.sitePanelA)) {
			this.sitePanelA.clearActions();
			GiftPanel panel = this.sitePanelA;
			panel.pulseEffect = ParticleActor.obtain("mainbtn018",
					RankChoose.instance.effectAtlas);
			panel.pulseEffect.setPosition(28.0F, 30.0F);
			panel.layout.addActor(panel.pulseEffect);
			RegionImage frameImage = new RegionImage(panel.richRegion);
			panel.layout.addAt(new RegionImage(panel.itemRegion), 0.0F, 0.0F);
			panel.layout.addAt(
					RankChoose.instance.uiPanel.createCountBadge(true, 1), 35.0F,
					0.0F);
			panel.layout.addListener(new ConfirmTouchListener(panel));
			panel.layout.setPosition(0.0F, 0.0F);
			panel.addActor(panel.layout);
			frameImage.setPosition(0.0F, 65.0F);
			panel.addActor(frameImage);
			this.sitePanelA.setPosition(s3, Py2);
			this.addActor(this.sitePanelA);
		}

		// The star indicator keeps its last position: (s4, 510) from the constructor, or (s4, Py4)
		// once updateSiteLayout has run with all newbie tasks finished.
		if (GameRecord.progress > 9 && !this.isAscendantOf(this.starIndicator)) {
			this.starIndicator.clearActions();
			this.addActor(this.starIndicator);
		}
		
		// Recomputed on every call, so the badge hides again whenever progress is 3 or less.
		this.countBadge.setVisible(GameRecord.progress > 3);
		// Runs before updateSiteLayout, which may move the timePanel placed here at Py4 up to Py5.
		this.refreshTimer();
		// Runs last on purpose. It moves sitePanelA and timePanel, which the blocks above have
		// just placed at Py2 and Py4, into their final rows.
		updateSiteLayout();
		
	}
	
	/** 增加定时界面 */
	public void refreshTimer() {
		// Adds the timer panel only once, when the hourly reward is ready. It stays attached after
		// the flag clears.
		if (GameRecord.hourlyReady && !this.isAscendantOf(this.timePanel)) {
			// Cleared for the same reason as the site panels; refreshCountdown then runs while the
			// panel is still detached.
			this.timePanel.clearActions();
			this.timePanel.refreshCountdown();
			this.timePanel.setPosition(s3, Py4);
			this.addActor(this.timePanel);
		}

	}

	/** 试练时间结束的提示 */
	public void showTimeUpDialog() {
		Group dialog = new Group();
		// Sized to the whole 480×848 menu, so the 60% black shade covers everything behind the
		// bubble.
		dialog.setSize(480.0F, 848.0F);
		TintedActor shade = new TintedActor();
		shade.setSize(480.0F, 848.0F);
		shade.setColor(0.0F, 0.0F, 0.0F, 0.6F);
		dialog.addActor(shade);
		// Assets.getRegion files "teach/38.png" under texture/, loads it if needed and returns a
		// new flipped region.
		RegionImage bubbleImage = new RegionImage(Assets.getRegion("teach/38.png"));
		bubbleImage.setPosition(40.0F, 250.0F);
		dialog.addActor(bubbleImage);
		TextLabel messageLabel = new TextLabel(this.teachFont, "时间已经到啦，试练\n结束！宝贝我就拿走咯~", true);
		messageLabel.setColor(Color.BLACK);
		messageLabel.setScale(0.8F);
		messageLabel.setPosition(100.0F, 335.0F);
		dialog.addActor(messageLabel);
		RegionImage figureImage = new RegionImage(Assets.getRegion("teach/37.png"));
		figureImage.setPosition(340.0F, 300.0F);
		dialog.addActor(figureImage);
		
		Effects.addPendingTask(new RemoveGroupTask2(this, dialog));
		// The shade fills the dialog, so a touch anywhere on the 480×848 area lands in the dialog
		// and reaches this listener.
		dialog.addListener(new PlayEffectListener(this));
		// On the top layer, over the menu and its panels.
		SceneManager.addToLayer(LayerKind.top, dialog);
	}
	
	@Override
	public boolean remove() {
		// Only delegates to Group.remove; the static panel fields still hold their groups
		// afterwards.
		return super.remove();
	}
}
