/*
 * Expandable main menu. toggle switches between two paths. Opening sizes a full-screen touchArea,
 * scales panelIcon up and pops five buttons in one after another. collapse slides those buttons to
 * a hide point and hides them. TogglePanelListener clears inputEnabled before each toggle. Only
 * the final action of each animation sets it again, so taps during an animation are refused. The
 * button listeners call toggle and refreshIcons, and refreshIcons makes two button images follow
 * GameRecord's music and sound flags.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.RotatedRegionActor;
import com.sg.a.a.screen.SceneManager;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.a.b.tween.TweenFactory;

/** 可展开/收起的主菜单按钮面板 */
public final class MainMenu extends Group {

	/**
	 * settingButton shows the continue textures and its listener toggles music. musicButton's
	 * listener toggles sound.
	 */
	PressableImage rankButton, settingButton, musicButton, startButton, levelButton;
	RegionImage panelIcon;
	Group touchArea;
	/**
	 * Holds the stacked toggleOn and toggleOff images; toggle and collapse keep exactly one of
	 * them visible.
	 */
	LayoutGroup toggleButton; // 轮换显示图标
	RotatedRegionActor toggleOn, toggleOff;
	/**
	 * Each button's resting position, set in the constructor and restored by collapse. The
	 * continue pair belongs to settingButton. hideX and hideY give the point every button slides
	 * to before it is hidden.
	 */
	int hideX = 25
			, hideY = 720
			, startX = -7
			, continueX = 48

			, musicX = 96
			, rankX = 125
			, levelX = 135

			, startY = 647
			, continueY = 658
			, musicY = 684
			, rankY = 732
			, levelY = 786;
	/**
	 * Chooses toggle's branch. It is true from the start of opening until collapse.
	 */
	boolean opened;
	/**
	 * Cleared by TogglePanelListener. Set back by EnableTouchAction2 at the end of opening or by
	 * EnableTouchOnCloseAction at the end of collapse.
	 */
	boolean inputEnabled = true; // 菜单动画结束前禁止再次切换
	float timer = 0;

	/**
	 * One instance serves both touchArea and toggleButton, so taps on empty space and on the
	 * toggle button pass through the same inputEnabled gate.
	 */
	private InputListener touchListener = new TogglePanelListener(this);

	private TextureRegion toggleIcon = Assets.findRegion("ui.pack", "48");
	private TextureRegion toggleOnTexture = Assets.findRegion("ui.pack", "46");
	private TextureRegion toggleOffTexture = Assets.findRegion("ui.pack", "45");

	private Group toggleGroup = new Group();

	/**
	 * The Alt textures are shown by refreshIcons when the matching GameRecord flag is off.
	 */
	private TextureRegion startTexture, levelTexture, rankTexture, continueTexture, musicTexture
			, continueAltTexture, musicAltTexture // 非开状态按钮图片
			, panelTexture;

	public MainMenu() {
		toggleGroup.setSize(100, 128);
		toggleGroup.setOrigin(50, 64);
		toggleGroup.setPosition(-15, 735);
		startTexture = Assets.findRegion("ui.pack", "64");
		levelTexture = Assets.findRegion("ui.pack", "61");
		rankTexture = Assets.findRegion("ui.pack", "60");
		continueTexture = Assets.findRegion("ui.pack", "58");
		musicTexture = Assets.findRegion("ui.pack", "59");
		// 关闭状态的图片
		continueAltTexture = Assets.findRegion("ui.pack", "63");
		musicAltTexture = Assets.findRegion("ui.pack", "62");
		panelTexture = Assets.findRegion("ui.pack", "menu1");
		setOrigin(50, 770);

		// 透明背景，用于检测空白位置点击（即关闭遮罩）
		touchArea = new Group();
		// Zero size means touchArea catches nothing until toggle gives it full-screen bounds.
		touchArea.setSize(0, 0);
		// Added first, touchArea is last in hit order, so the buttons, panel and toggle added
		// later take touches before it.
		addActor(touchArea);

		startButton = new PressableImage(startTexture);
		levelButton = new PressableImage(levelTexture);
		rankButton = new PressableImage(rankTexture);
		settingButton = new PressableImage(continueTexture);
		musicButton = new PressableImage(musicTexture);

		// 初始位置，不可见
		startButton.setPosition(startX, startY);
		settingButton.setPosition(continueX, continueY);
		musicButton.setPosition(musicX, musicY);
		rankButton.setPosition(rankX, rankY);
		levelButton.setPosition(levelX, levelY);
		startButton.setVisible(false);
		levelButton.setVisible(false);
		rankButton.setVisible(false);
		settingButton.setVisible(false);
		musicButton.setVisible(false);

		// Every button pulses and scales about the same local point (32, 36).
		startButton.setOrigin(32, 36);
		levelButton.setOrigin(32, 36);
		rankButton.setOrigin(32, 36);
		settingButton.setOrigin(32, 36);
		musicButton.setOrigin(32, 36);

		panelIcon = new RegionImage(panelTexture);
		// With origin (209, 0) and position (-209, 848), the pivot lands at (0, 848) in menu
		// coordinates. The 180 degree turn makes the image extend downward from that height, and
		// scale 0.1 is its closed size that opening grows to 1.
		panelIcon.setOrigin(209, 0);
		panelIcon.setRotation(180);
		panelIcon.setPosition(-209, 848);
		panelIcon.setScale(0.1F);
		panelIcon.setVisible(false);

		// Touch-down events on these three buttons stop bubbling at the button, so listeners on
		// MainMenu or its ancestors do not see them. startButton and levelButton do not get this
		// blocker.
		MenuBubbleBlocker blocker = new MenuBubbleBlocker(this);
		rankButton.addListener(blocker);
		settingButton.addListener(blocker);
		musicButton.addListener(blocker);

		touchArea.addListener(touchListener); // 用于关闭面板

		addActor(panelIcon);
		addActor(startButton);
		addActor(settingButton);
		addActor(musicButton);
		addActor(rankButton);
		addActor(levelButton);

		startButton.addListener(new PlayButtonListener(this));
		settingButton.addListener(new SettingButtonListener(this));
		musicButton.addListener(new MusicButtonListener(this));
		rankButton.addListener(new RankButtonListener(this));
		levelButton.addListener(new LevelButtonListener(this));

		// 正方形容器
		toggleButton = new LayoutGroup();
		toggleOn = new RotatedRegionActor(toggleOnTexture);
		toggleOff = new RotatedRegionActor(toggleOffTexture);
		toggleOff.setVisible(false);

		toggleButton.setSize(70, 70);
		// Both images share one spot, and visibility decides which one shows.
		toggleButton.addAt(toggleOn, 15, 0);
		toggleButton.addAt(toggleOff, 15, 0);

		RegionImage icon = new RegionImage(toggleIcon);

		toggleButton.addListener(touchListener);

		toggleButton.setPosition(21, 12);
		toggleGroup.addActor(toggleButton);
		icon.setPosition(21, 71);
		toggleGroup.addActor(icon);

		// Added last, toggleGroup is drawn on top and is hit first.
		addActor(toggleGroup);
	}

	/**
	 * Shows GuideOverlay on the top layer; used by the rank button.
	 */
	static void showIntro() {
		GuideOverlay dialog = new GuideOverlay();
		dialog.slideIn();
		SceneManager.addToLayer(LayerKind.top, dialog);
	}

	/**
	 * 展开或收起菜单
	 */
	final void toggle() {
		if (opened) {
			// Closing also polls Effects' pending task, where the opening path queues a
			// MenuRefreshTask2.
			collapse();
			Effects.pollPendingTask();
		} else {
			touchArea.setBounds(0, 0, 480, 848); // 全屏，用于点击空白处关闭
			// Button images are refreshed before they appear, so they match the current music and
			// sound flags.
			refreshIcons();
			opened = true;
			panelIcon.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1F, 1F, 0.1F)));
			// Drops whatever actions each button still carries, such as the previous opening's
			// repeating scale, before new sequences are queued.
			startButton.clearActions();
			settingButton.clearActions();
			musicButton.clearActions();
			rankButton.clearActions();
			levelButton.clearActions();
			// 逐渐出现
			startButton.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.1F), Actions.visible(true), Actions.scaleTo(1F, 1F, 0.1F),
					 Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			settingButton.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.2F), Actions.visible(true), Actions.scaleTo(1F, 1F, 0.1F),
					Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			musicButton.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.3F), Actions.visible(true), Actions.scaleTo(1F, 1F, 0.1F),
					Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			rankButton.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.4F), Actions.visible(true), Actions.scaleTo(1F, 1F, 0.1F),
					Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
			// Each button snaps to scale 0.1 in 0.01 s, waits its delay (0.1 s for start, up to
			// 0.5 s for level), becomes visible and grows to full size in 0.1 s. levelButton
			// finishes at about 0.61 s, and only then does EnableTouchAction2 allow the next
			// toggle.
			levelButton.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.01F), Actions.delay(0.5F), Actions.visible(true), Actions.scaleTo(1F, 1F, 0.1F), new EnableTouchAction2(this),
					Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));

			toggleOn.setVisible(false);
			toggleOff.setVisible(true);
			// Registers a MenuRefreshTask2 with Effects; when run, it calls collapse on this menu.
			Effects.addPendingTask(new MenuRefreshTask2(this));
		}
	}

	/**
	 * 切换样式，然后重新显示
	 */
	final void refreshIcons() {
		// settingButton shows continueTexture while musicOn is true, and musicButton shows
		// musicTexture while soundOn is true. The Alt images show otherwise.
		settingButton.setRegion(GameRecord.musicOn ? continueTexture : continueAltTexture);
		musicButton.setRegion(GameRecord.soundOn ? musicTexture : musicAltTexture);
	}

	/**
	 * 收合菜单
	 */
	public final void collapse() {
		// Zero bounds stop touchArea from catching taps while the menu is closed.
		touchArea.setBounds(0, 0, 0, 0);
		opened = false;
		// scaleTo with no duration shrinks the panel at once, and it is then hidden.
		panelIcon.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F), Actions.visible(false)));

		// Each button spends 0.1 s moving to (25, 720), is hidden, then spends 0.1 s moving back
		// to its resting position while invisible, so the next opening starts from the right
		// place. startButton's sequence ends with EnableTouchOnCloseAction, so toggling is allowed
		// again after about 0.2 s.
		levelButton.addAction(Actions.sequence(Actions.moveTo(hideX, hideY, 0.1F), Actions.visible(false), Actions.moveTo(levelX, levelY, 0.1F)));
		rankButton.addAction(Actions.sequence(Actions.moveTo(hideX, hideY, 0.1F), Actions.visible(false), Actions.moveTo(rankX, rankY, 0.1F)));
		musicButton.addAction(Actions.sequence(Actions.moveTo(hideX, hideY, 0.1F), Actions.visible(false), Actions.moveTo(musicX, musicY, 0.1F)));
		settingButton.addAction(Actions.sequence(Actions.moveTo(hideX, hideY, 0.1F), Actions.visible(false), Actions.moveTo(continueX, continueY, 0.1F)));
		// 动画结束后重新允许切换
		startButton.addAction(Actions.sequence(Actions.moveTo(hideX, hideY, 0.1F), Actions.visible(false), Actions.moveTo(startX, startY, 0.1F), new EnableTouchOnCloseAction(this)));

		toggleOn.setVisible(true);
		toggleOff.setVisible(false);
	}
}
