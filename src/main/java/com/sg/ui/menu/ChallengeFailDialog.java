/*
 * Builds the full-screen panel shown when a challenge level is failed. show() reuses one lazily
 * created instance, clears it, rebuilds every actor and slides the content group up from below the
 * screen. The failure text comes from the level's task type and, for three types, from the grid
 * state and score. Two touch targets both call hide(), which slides the content down and then runs
 * a caller-supplied Runnable. The loseSound name is read by those listeners and by ReturnRunnable
 * so each can stop its loop before leaving.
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
import com.sg.raltaria.AnimationActor;
import com.sg.raltaria.AnimationCache;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.RewardHub;
import com.sg.wellevik.Effects;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RankInfo;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;

import java.util.HashMap;
import java.util.Map;

public final class ChallengeFailDialog extends Group{
	
	/**
	 * These regions are looked up when the instance is constructed; because the instance is
	 * reused, that happens on the first show() only.
	 */
	private TextureRegion boardRegion = Assets.getRegion("xinxiban.png");
	private TextureRegion frameRegion = Assets.findRegion("ui.pack", "01");
	
	private TextureRegion retryRegion = EffectKeys.subRegion(Assets.getRegion("anniuzi1.png"), 0, 225, 141, 45);
	private TextureRegion homeRegion = Assets.findRegion("ui.pack", "39");
	private TextureRegion menuRegion = Assets.findRegion("ui.pack", "73");
	private TextureRegion stageRegion = Assets.findRegion("ui.pack", "diguan");
	private TextureRegion scoreFiveRegion = Assets.findRegion("ui.pack", "shuzi5");
	private TextureRegion soundRegion = Assets.findRegion("ui.pack", "29");
	
	private TextureRegion bigScoreRegion = Assets.findRegion("ui.pack", "bigScore");
	private TextureRegion scoreEightRegion = Assets.findRegion("ui.pack", "shuzi8");
	
	private TextureRegion titleRegion = Assets.findRegion("ui.pack", "11");

	private TextureAtlas pandaAtlas = Assets.getAtlas("panda.pack");
	private BitmapFont font;
	
	/**
	 * The single shared dialog; show() creates it on the first call and rebuilds its children on
	 * every call.
	 */
	private static ChallengeFailDialog instance;

	/**
	 * Name of the looping sound that RetryListener, ContinueListener and ReturnRunnable stop
	 * before the dialog is left.
	 */
	String loseSound;
	private RankInfo levelInfo;
	Group content;
	private TextLabel failMessage;

	
	/**
	 * Preloads the i018 animation used by the bubble actor and loads the message font; all visible
	 * actors are built later in show().
	 */
	public ChallengeFailDialog() {
		loseSound = "lose.ogg";
		content = new Group();
		AnimationCache.load("i018");
		font = Assets.getFont("teach.fnt");
	}
	
	public static ChallengeFailDialog show() {
		if (instance == null) {
			instance = new ChallengeFailDialog();
		}
		final ChallengeFailDialog dialog = instance;
		// content is cleared on its own because it is reused rather than rebuilt; clearing the
		// dialog only detaches it and leaves its old children in place.
		dialog.clear();
		instance.content.clear();
		dialog.setSize(480.0F, 848.0F);
		// Registers a HideThenRunnable with Effects; when it runs, the dialog slides out and the
		// RankChoose screen is loaded.
		Effects.addPendingTask(new HideThenRunnable(dialog));
		final TintedActor mask = new TintedActor();
		mask.setSize(480.0F, 848.0F);
		mask.setColor(0, 0, 0, 0.6F);
		dialog.addActor(mask);
		
		// This position is replaced by the off-screen start further down, before the slide-in
		// begins.
		dialog.content.setPosition(10.0F, 130.0F);
		dialog.addActor(dialog.content);
		
		final RegionImage examineBoard = new RegionImage(dialog.boardRegion);
		dialog.content.addActor(examineBoard);
		
		final Actor homeActor = new RegionImage(dialog.homeRegion);
		homeActor.setPosition(135.0F, 10.0F);
		dialog.content.addActor(homeActor);
		
		final RegionImage menuImage = new RegionImage(dialog.menuRegion);
		menuImage.setPosition(103.0F, 82.0F);
		dialog.content.addActor(menuImage);
		
		dialog.levelInfo = GameData.findRank(RankChoose.stageRank);
		final RankInfo challWinCondition = dialog.levelInfo;
		// StartScreen.getRowIndex maps the level's task type to a case, and any value outside 1 to
		// 5 falls to the default text.
		switch (StartScreen.getRowIndex(challWinCondition.taskType)) {
		case 1:
			dialog.failMessage = new TextLabel(dialog.font, "你未达到目标分\n数！", true);
			break;
		case 2:
			// When Hub.grid reports complete and baseScore is below scores[0], the score text
			// replaces the type-specific one. For example, a score of 800 against a first target
			// of 1000 on a complete grid picks the score text.
			if (Hub.grid.isComplete() && Hub.baseScore < dialog.levelInfo.scores[0]) {
				dialog.failMessage = new TextLabel(dialog.font, "你未达到目标分\n数！", true);
			} else {
				dialog.failMessage = new TextLabel(dialog.font, "你未消除所有冰\n块！", true);
			}
			break;
		case 3:
			if (Hub.grid.isComplete() && Hub.baseScore < dialog.levelInfo.scores[0]) {
				dialog.failMessage = new TextLabel(dialog.font, "你未达到目标分\n数！", true);
			} else {
				dialog.failMessage = new TextLabel(dialog.font, "你未集齐所有果\n子！", true);
			}
			break;
		case 4:
			if (Hub.grid.isComplete() && Hub.baseScore < dialog.levelInfo.scores[0]) {
				dialog.failMessage = new TextLabel(dialog.font, "你未达到目标分\n数！", true);
			} else {
				dialog.failMessage = new TextLabel(dialog.font, "你未消除所有指定\n宝石！", true);
			}
			break;
		case 5:
			dialog.failMessage = new TextLabel(dialog.font, "你未在规定时间内\n达到目标分数！", true);
			break;
		default:
			dialog.failMessage = new TextLabel(dialog.font, "你已按下“退出”按钮！", true);
			break;
		}
		dialog.failMessage.setColor(0.0F, 0.06666667F, 0.47843137F, 1.0F);
		dialog.failMessage.setScale(0.9F);
		dialog.failMessage.setPosition(125.0F, 115.0F);
		dialog.content.addActor(dialog.failMessage);
		
		// Outside replay mode, a stage badge and the current rankId as a number label are added.
		if(!Hub.isReplay)
		{
			final RegionImage stageImage = new RegionImage(dialog.stageRegion);
			stageImage.setPosition(26.0F, 36.0F);
			dialog.content.addActor(stageImage);
			
			final NumberLabel titleCountLabel = new NumberLabel(dialog.scoreFiveRegion, Hub.instance.rankId, null, 0, 4);
			titleCountLabel.setPosition(75.0F, 50.0F);
			dialog.content.addActor(titleCountLabel);
		}
		
		final PressableImage soundImage = new PressableImage(dialog.soundRegion);
		soundImage.setPosition(369.0F, 22.0F);
		dialog.content.addActor(soundImage);
		// The image at (369, 22) carries a RetryListener, which acts on touch down: it hides the
		// dialog and then loads the RankChoose screen.
		soundImage.addListener(new RetryListener(dialog));
		
		// After 1.5 seconds, ShowTipRunnable adds a particle effect to content.
		dialog.content.addAction(Actions.delay(1.5F, Actions.run(new ShowTipRunnable(dialog))));
		
		
		final AnimationActor pandaActor = AnimationActor.obtain("panda", "g_0", dialog.pandaAtlas);
		pandaActor.setPosition(225.0F, 370.0F);
		dialog.content.addActor(pandaActor);
		
		final AnimationActor pandaPaopao = new AnimationActor("i018", "g_1");
		pandaPaopao.setPosition(235.0F, 290.0F);
		dialog.content.addActor(pandaPaopao);
		
		final Group numGroup = new Group();
		
		final RegionImage titleImage = new RegionImage(dialog.titleRegion);
		// Centred on the 480-wide screen; a title 200 wide lands at x = 140.
		titleImage.setPosition((480.0F - titleImage.getWidth())/2, 386.0F);
		dialog.content.addActor(titleImage);
		
		final RegionImage bigScoreImage = new RegionImage(dialog.bigScoreRegion);
		numGroup.addActor(bigScoreImage);
		numGroup.addActor(bigScoreImage);
		
		final NumberLabel bigScoreNum = new NumberLabel(dialog.scoreEightRegion, Hub.baseScore,"",0,1);
		bigScoreNum.setPosition(78.0F, 16.0F);
		numGroup.addActor(bigScoreNum);
		
		// The horizontal position depends on the digit label's width. A label 120 wide gives x =
		// (480 - 120 - 69) / 2 = 145.5.
		numGroup.setPosition((480.0F - bigScoreNum.getWidth() - 69.0F)/2, 405.0F);
		
		dialog.content.addActor(numGroup);
		
		final LayoutGroup retry = new LayoutGroup();
		retry.setBounds(155.0F, 484.0F, 171.0F, 68.0F);
		final RegionImage retryFrame = new RegionImage(dialog.frameRegion);
		retry.addActor(retryFrame);
		final RegionImage retryImage =new RegionImage(dialog.retryRegion);
		retry.addAt(retryImage, 12.0F, 6.0F);
		dialog.content.addActor(retry);
		// Clicking the retry frame hides the dialog and then runs a LevelEnterTask.
		retry.addListener(new ContinueListener(dialog));
		
		
		// Content starts 600 units below the origin. It moves up to y 130 in 0.4 s, then springs
		// to y 150 over 0.8 s, and LoseSoundAction runs as the final step.
		instance.content.setPosition(10.0F, -600.0F);
		
		MoveAction first = TweenFactory.moveTo(10.0F, 130.0F, 0.4F);
		MoveAction second = TweenFactory.moveTo(10.0F, 150.0F, 0.8F, TweenFactory.SPRING_FASTEST);
		instance.content.addAction(Actions.sequence(first, second, new LoseSoundAction()));
		
		// Groups the chooser index into blocks of 16 starting at 36. Index 36 gives 1, 52 gives 2
		// and 67 gives (31 / 16) + 1 = 2, because integer division truncates.
		int level = (RankChoose.currentIndex - 36) / 16 + 1;
		Map<String, String> map = new HashMap<String, String>();
		map.put("rank", level + "");
		map.put("index", ChallengeScreen.selectedIndex + "");
		// Both values are sent as strings along with ChallengeScreen.selectedIndex.
		RewardHub.getSession().onData("挑战失败", map);
		
		return instance;
	}
	
	/**
	 * Slides content back to y -600 in 0.4 s, then runs RunAndRemove with this dialog and
	 * completed, so callers decide what happens once the panel is off screen.
	 */
	public final void hide(final Runnable completed) {
		MoveAction first = TweenFactory.moveTo(10.0F, -600.0F, 0.4F);
		final RunnableAction second = Actions.run(new RunAndRemove(this, completed));
		content.addAction(Actions.sequence(first, second));
	}
}
