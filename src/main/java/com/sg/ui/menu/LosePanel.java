/*
 * Builds and animates the shared lose panel shown when a stage ends without success. show() reuses
 * one static instance, clears it and registers a ShowNextRunnable as the Effects pending task. It
 * then rebuilds into the content group the overlay, a message chosen from the stage's task type,
 * the stage number, the score, and the exit, return and continue buttons. The content starts at y
 * = -600 and tweens to y = 130 and then 150, after which LoseSoundAction2 stops the music and
 * plays the lose sound. Each button's listener calls hide(), which tweens the content back to
 * -600; HideRunnable then runs that button's follow-up and removes the panel.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.SoundManager;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RankInfo;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;
import com.sg.wellevik.Effects;
import com.sg.raltaria.AnimationActor;
import com.sg.raltaria.AnimationCache;

public final class LosePanel extends Group {
	/**
	 * Single cached panel: show() creates it on first use and rebuilds the same object on every
	 * later call, so fields such as content and loseSound persist from one showing to the next.
	 */
	private static LosePanel instance;

	/**
	 * Field initializers and the instance initializer have already filled the texture and atlas
	 * fields before this body runs; here the i018 animation and the message font are loaded.
	 */
	public LosePanel() {
		AnimationCache.load("i018");
		font = Assets.getFont("teach.fnt");
	}

	public static LosePanel show() {
		if (instance == null) {
			instance = new LosePanel();
		}
		LosePanel view = instance;

		// Both the panel and content are cleared because content is a persistent field; clearing
		// only the panel would detach content but keep the actors and actions from the previous
		// showing.
		view.clear();
		view.content.clear();
		view.setSize(480f, 848f);
		// Queues ShowNextRunnable as the pending task; if it is run, the panel slides out and
		// RankChoose loads, the same outcome as the exit button.
		Effects.addPendingTask(new ShowNextRunnable(view));

		// 半透明黑色背景
		TintedActor overlay = new TintedActor();
		overlay.setSize(480f, 848f);
		overlay.setColor(0f, 0f, 0f, 0.6f);
		view.addActor(overlay);

		// This resting position is later overwritten: content is moved to y = -600 and tweened
		// back in.
		view.content.setPosition(10f, 130f);
		view.addActor(view.content);

		RegionImage titleImg = new RegionImage(view.titleImage);
		view.content.addActor(titleImg);

		RegionImage iconA = new RegionImage(view.iconA);
		iconA.setPosition(135f, 10f);
		view.content.addActor(iconA);

		RegionImage iconB = new RegionImage(view.iconB);
		iconB.setPosition(103f, 82f);
		view.content.addActor(iconB);

		// findRank must return a RankInfo for the current stageRank; a null result makes the
		// taskType read below throw.
		view.rankInfo = GameData.findRank(RankChoose.stageRank);
		// Rows 2 to 4 show the score message when the grid is complete but baseScore is below
		// scores[0], and otherwise their own goal message (ice, fruit or gem); rows 1 and 5 always
		// show score messages, and any other row shows the exit-pressed text. For example, row 3
		// with a complete grid and baseScore 800 against scores[0] 1000 shows the score message.
		switch (StartScreen.getRowIndex(view.rankInfo.taskType)) {
		case 1:
			view.messageLabel = new TextLabel(view.font, "你未达到目标分\n数！", true);
			break;
		case 2:
			if (Hub.grid.isComplete() && (Hub.baseScore < view.rankInfo.scores[0])) {
				view.messageLabel = new TextLabel(view.font, "你未达到目标分\n数！", true);
			} else {
				view.messageLabel = new TextLabel(view.font, "你未消除所有冰\n块！", true);
			}
			break;
		case 3:
			if (Hub.grid.isComplete() && (Hub.baseScore < view.rankInfo.scores[0])) {
				view.messageLabel = new TextLabel(view.font, "你未达到目标分\n数！", true);
			} else {
				view.messageLabel = new TextLabel(view.font, "你未集齐所有果\n子！", true);
			}
			break;
		case 4:
			if (Hub.grid.isComplete() && (Hub.baseScore < view.rankInfo.scores[0])) {
				view.messageLabel = new TextLabel(view.font, "你未达到目标分\n数！", true);
			} else {
				view.messageLabel = new TextLabel(view.font, "你未消除所有指定\n宝石！", true);
			}
			break;
		case 5:
			view.messageLabel = new TextLabel(view.font, "你未在规定时间内\n达到目标分数！", true);
			break;
		default:
			view.messageLabel = new TextLabel(view.font, "你已按下“退出”按钮！", true);
			break;
		}

		view.messageLabel.setColor(0f, 0.06666667f, 0.47843137f, 1f);
		view.messageLabel.setScale(0.9f);
		view.messageLabel.setPosition(125f, 115f);
		view.content.addActor(view.messageLabel);

		// This reads Hub.level rather than rankInfo, so the check follows the loaded level; the
		// stage number is left out when its taskType is 7.
		int levelKind = Hub.level.taskType;
		if (levelKind != 7) {
			RegionImage mapIcon = new RegionImage(view.mapIcon);
			mapIcon.setPosition(26f, 36f);
			view.content.addActor(mapIcon);

			int value = Hub.instance.rankId;
			NumberLabel numLabel = new NumberLabel(view.digitIcon, value, null, 0, 4);
			numLabel.setPosition(75f, 50f);
			view.content.addActor(numLabel);
		}

		PressableImage set = new PressableImage(view.closeIcon);
		set.setPosition(369f, 22f);
		view.content.addActor(set);
		// Exit closes the panel and loads RankChoose through EnterGameRunnable.
		set.addListener(new ExitTouchListener(view));

		// The delay and the slide-in run on content at the same time: the slide-in takes 0.4 + 0.8
		// = 1.2 s, so the badge appears about 0.3 s after the card settles.
		view.content.addAction(Actions.delay(1.5f, Actions.run(new AddBadgeRunnable(view))));

		AnimationActor pandaActor = AnimationActor.obtain("panda", "g_0", view.pandaAtlas);
		pandaActor.setPosition(235f, 390f);
		view.content.addActor(pandaActor);

		// Uses the i018 animation loaded in the constructor.
		AnimationActor jokerActor = new AnimationActor("i018", "g_1");
		jokerActor.setPosition(245f, 295f);
		view.content.addActor(jokerActor);

		Group scoreGroup = new Group();
		RegionImage titleTextImg = new RegionImage(view.titleText);
		// Centred within content: a 200-wide image gets x = (480 - 200) / 2 = 140.
		titleTextImg.setPosition((480f - titleTextImg.getWidth()) / 2f, 386f);
		view.content.addActor(titleTextImg);

		RegionImage bigScore = new RegionImage(view.bigScoreImage);
		scoreGroup.addActor(bigScore);
		scoreGroup.addActor(bigScore);

		int score = Hub.baseScore;
		NumberLabel scoreLabel = new NumberLabel(view.scoreDigit, score, "", 0, 1);
		scoreLabel.setPosition(78f, 16f);
		scoreGroup.addActor(scoreLabel);
		// Centres the score group by the label width plus 69, so a 120-wide label gives x = (480 -
		// 120 - 69) / 2 = 145.5.
		scoreGroup.setPosition((480f - scoreLabel.getWidth() - 69f) / 2f, 405f);
		view.content.addActor(scoreGroup);

		LayoutGroup menuUi = new LayoutGroup();
		menuUi.setBounds(57f, 484f, 171f, 68f);
		menuUi.addActor(new RegionImage(view.rectBg));
		menuUi.addAt(new RegionImage(view.buttonNormal), 12f, 6f);
		view.content.addActor(menuUi);
		// Return hides the panel, then GiftDialog's main panel opens and StartScreen reopens for
		// this stage.
		menuUi.addListener(new ReturnClickListener(view));

		LayoutGroup settingsUi = new LayoutGroup();
		settingsUi.setBounds(238f, 484f, 171f, 68f);
		settingsUi.addActor(new RegionImage(view.rectBg));
		settingsUi.addAt(new RegionImage(view.buttonPressed), 12f, 2f);

		// 根据 GameRecord.rewardReady 决定是否显示额外按钮
		boolean rewardReady = GameRecord.rewardReady;
		// soundToggle holds an effect actor from MainUi.createEffectActor(175, 26); further down
		// it is made visible only when GameRecord.rewardReady is false.
		view.soundToggle = MainUi.createEffectActor(175, 26);
		settingsUi.addActor(view.soundToggle);
		view.content.addActor(settingsUi);

		// The continue button is hidden once the stored stars for this stage reach scores[0].
		if (GameRecord.tileStars[RankChoose.stageRank] >= Hub.level.scores[0]) {
			settingsUi.setVisible(false);
		}

		// The listener is attached even when the group was hidden above; scene2d hit detection
		// skips invisible actors, so a hidden button never fires it.
		settingsUi.addListener(new ContinueClickListener(view));

		// Starts content off-screen below so the tween slides it up; LosePanel.instance is the
		// same object as view here.
		LosePanel.instance.content.setPosition(10f, -600f);
		LosePanel.instance.soundToggle.setVisible(!GameRecord.rewardReady);

		MoveAction moveToMid = TweenFactory.moveTo(10f, 130f, 0.4f);
		MoveAction moveToBack = TweenFactory.moveTo(10f, 150f, 0.8f, TweenFactory.SPRING_FASTEST);
		// Slides up to y = 130 in 0.4 s, then springs to 150 over 0.8 s; the lose sound starts
		// only after both finish, about 1.2 s after show.
		LosePanel.instance.content.addAction(Actions.sequence(moveToMid, moveToBack, new LoseSoundAction2()));

		return LosePanel.instance;
	}

	/**
	 * Stops the looping sound named by loseSound and slides content to y = -600 over 0.4 s;
	 * HideRunnable runs only afterwards, so the callback runs once the card is off-screen and
	 * before the panel is removed.
	 */
	public final void hide(Runnable callback) {
		SoundManager.stopLoop(loseSound);
		MoveAction moveAction = TweenFactory.moveTo(10f, -600f, 0.4f);
		RunnableAction runAction = Actions.run(new HideRunnable(this, callback));
		content.addAction(Actions.sequence(moveAction, runAction));
	}

	private RankInfo rankInfo;
	private TextLabel messageLabel;

	private Actor soundToggle;

	private BitmapFont font;
	/**
	 * ContinueRunnable also stops this loop, while LoseSoundAction2 plays "lose.ogg" by literal
	 * name; if the two names differ, stopLoop targets a sound that was never started.
	 */
	String loseSound = "lose.ogg";

	private TextureAtlas pandaAtlas;
	/**
	 * Holds every element except the overlay, so tweening content moves the whole card while the
	 * dark overlay stays in place.
	 */
	Group content = new Group();

	// 成员资源字段初始化
	private TextureRegion titleImage = Assets.getRegion("xinxiban.png");
	private TextureRegion rectBg = Assets.findRegion("ui.pack", "01");
	private TextureRegion buttonAtlasRegion = Assets.getRegion("anniuzi1.png");
	/**
	 * Two 141x45 cuts from the same texture at y 225 and 270; buttonNormal goes on the return
	 * button and buttonPressed on the continue button.
	 */
	private TextureRegion buttonNormal = EffectKeys.subRegion(buttonAtlasRegion, 0, 225, 141, 45);
	private TextureRegion buttonPressed = EffectKeys.subRegion(buttonAtlasRegion, 0, 270, 141, 45);
	private TextureRegion iconA = Assets.findRegion("ui.pack", "39");
	private TextureRegion iconB = Assets.findRegion("ui.pack", "73");
	private TextureRegion mapIcon = Assets.findRegion("ui.pack", "diguan");
	private TextureRegion digitIcon = Assets.findRegion("ui.pack", "shuzi5");
	private TextureRegion closeIcon = Assets.findRegion("ui.pack", "29");
	private TextureRegion bigScoreImage = Assets.findRegion("ui.pack", "bigScore");
	private TextureRegion scoreDigit = Assets.findRegion("ui.pack", "shuzi8");
	private TextureRegion titleText = Assets.findRegion("ui.pack", "11");

	{
		// Runs together with the field initializers, before the constructor body.
		pandaAtlas = Assets.getAtlas("panda.pack");
	}
}
