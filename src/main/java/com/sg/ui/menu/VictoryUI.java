/*
 * Builds and runs the victory panel shown after a level. It has a dimmed full-screen backdrop and
 * a content group that slides up from below and carries the stage number, stars, score and
 * buttons. Stars, particles and the rank group animate in timed actor sequences. One instance is
 * reused, and show() rebuilds it each time from the Hub, GameRecord and RankChoose statics. The
 * listener and runnable classes in this package read and write its package-private fields and call
 * close, loadNext and wrapWithTransition. Every exit goes through close(), which slides the
 * content down, runs a callback and removes the panel.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.raltaria.AnimationActor;
import com.sg.raltaria.AnimationCache;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.wellevik.ItemTeach;
import com.sg.wellevik.RankChoose;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TintedActor;
import com.sg.privevex.RankingPanel;
import com.sg.privevex.RankingUp;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;

public final class VictoryUI extends Group {
	/**
	 * Shared panel, created on the first show() and rebuilt by buildUi on every call.
	 */
	private static VictoryUI instance;
	private TextureAtlas atlas;
	/**
	 * Only ever "win.ogg"; close() stops this loop.
	 */
	private String winSound;
	private TextureRegion titleRegion;
	private TextureRegion buttonAtlasRegion;
	private TextureRegion buttonRegion1;
	private TextureRegion buttonRegion2;
	private TextureRegion frameRegion;
	private TextureRegion starRegion;
	private TextureRegion emptyStarRegion;
	private TextureRegion diguanRegion;
	private TextureRegion guankaRegion;
	private TextureRegion nextRegion;
	private TextureRegion scoreRegion;
	private TextureRegion scoreDigitRegion;
	private TextureRegion rankRegion;
	private TextureRegion tiaotiaoRegion;
	private TextureRegion paimingRegion;
	/**
	 * Star slot positions in content coordinates, indexed 0 to 2 for the first to third star; the
	 * star effect runnables read them too.
	 */
	int[] starX;
	int[] starY;
	/**
	 * Rotation in degrees per slot: the outer stars are tilted by 20 in opposite directions and
	 * the middle one is upright.
	 */
	private int[] starRotation;
	/**
	 * Holds everything except the dim backdrop, so one slide or scale moves the whole panel.
	 */
	Group content;
	Actor startButton;
	LayoutGroup nextButton;
	AnimationActor effect;
	/**
	 * Seconds until the star animations finish: 1.5 plus the index of the highest star earned, or
	 * 0 when none is earned.
	 */
	float starDelay;
	/**
	 * True when RankingUp reports newly gained stars; together with GameRecord.progress it decides
	 * which exits go through a RankingUp panel.
	 */
	boolean hasBonus;
	/**
	 * Gates the start and next buttons. buildUi sets it unless bonusCount is 1; in that case
	 * FinishAction sets it at the end of the ribbon sequence.
	 */
	boolean canContinue;

	public VictoryUI() {
		this.winSound = "win.ogg";
		this.atlas = Assets.getAtlas("panda.pack");
		this.titleRegion = Assets.getRegion("xinxiban.png");
		this.buttonAtlasRegion = Assets.getRegion("anniuzi1.png");
		// The two button images are 141x45 slices of one sheet, taken at y 90 and y 135.
		this.buttonRegion1 = EffectKeys.subRegion(this.buttonAtlasRegion, 0, 90, 141, 45);
		this.buttonRegion2 = EffectKeys.subRegion(this.buttonAtlasRegion, 0, 135, 141, 45);
		this.frameRegion = Assets.findRegion("ui.pack", "01");
		this.starRegion = Assets.findRegion("ui.pack", "40");
		this.emptyStarRegion = Assets.findRegion("ui.pack", "41");
		this.diguanRegion = Assets.findRegion("ui.pack", "diguan");
		this.guankaRegion = Assets.findRegion("ui.pack", "gameguanka");
		this.nextRegion = Assets.findRegion("ui.pack", "29");
		this.scoreRegion = Assets.findRegion("ui.pack", "bigScore");
		this.scoreDigitRegion = Assets.findRegion("ui.pack", "shuzi8");
		this.rankRegion = Assets.findRegion("ui.pack", "11");
		this.tiaotiaoRegion = Assets.findRegion("ui.pack", "tiaotiao");
		this.paimingRegion = Assets.findRegion("ui.pack", "paimingup");
		this.starX = new int[] { 115, 230, 346 };
		this.starY = new int[] { 164, 135, 162 };
		this.starRotation = new int[] { -20, 0, 20 };
		this.content = new Group();
		this.starDelay = 0.0f;
		// Preloads animation set i018 for the light effect that buildUi adds.
		AnimationCache.load("i018");
	}

	/**
	 * Creates the panel on first use, triggers ItemTeach for maxRank and rebuilds the UI; the
	 * returned group is not added to any layer here.
	 */
	public static VictoryUI show() {
		if (instance == null) {
			instance = new VictoryUI();
		}
		ItemTeach.playItemEffect(RankChoose.maxRank, false);
		Gdx.app.debug("VictoryUI.show"," maxRank:" +RankChoose.maxRank + " : myRank" + GameRecord.progress);
		instance.buildUi();
		return instance;
	}

	/**
	 * Wraps r so a RankingUp panel built with x is shown before r runs.
	 */
	final Runnable wrapWithTransition(final Runnable r, final int x) {
		return new TransitionRunnable(this,r, x);
	}

	/**
	 * Rebuilds the whole panel from the current game state. The order matters: starDelay and
	 * rankId are computed before the sequences that read them are queued. The final choice on
	 * rankId and bonusCount then decides button visibility and when the continue task is queued.
	 */
	private void buildUi() {
		// Clearing both groups drops the actors and actions left from an earlier show, since the
		// instance is reused.
		this.clear();
		this.content.clear();
		setSize(480, 848);
		TintedActor tinted = new TintedActor();
		tinted.setSize(480, 848);
		tinted.setColor(0, 0, 0, 0.6f);
		addActor(tinted);
		// Content starts 600 px below so that move0 and move1 can slide it up to its resting y of
		// 140.
		this.content.setPosition(10, -600);
		addActor(this.content);
		hasBonus = RankingUp.hasGainedStars();
		if (hasBonus) {
			RankingPanel.requestUpdate();
		}
		// A result of 0 or more drives the PageSelectTask branch at the end and the delayed
		// rank-group reveal.
		int rankId = GameRecord.activateItem(RankChoose.stageRank);
		Effects.activate();
		this.starDelay = 0.0f;
		// Scans from the third star down to find the highest threshold met. Example: scores {1000,
		// 2000, 3000} with baseScore 2500 fail at i = 2 and pass at i = 1, so starDelay = 2.5 s.
		for (int i = 2; i >= 0; i--) {
			if (Hub.baseScore >= Hub.level.scores[i]) {
				this.starDelay = i + 1.5f;
				break;
			}
		}
		Group rankGroup = new Group();
		rankGroup.setSize(327, 114);
		rankGroup.setPosition(72, 130);
		content.addActor(rankGroup);
		RegionImage rankTiaotiao = new RegionImage(tiaotiaoRegion);
		rankGroup.addActor(rankTiaotiao);
		RegionImage rankPaiming = new RegionImage(paimingRegion);
		rankPaiming.setPosition(99, 10);
		rankGroup.addActor(rankPaiming);
		ParticleActor rankParticle = ParticleActor.obtain("paiming", Hub.effectAtlas);
		rankParticle.setPosition(163, 20);
		rankGroup.addActor(rankParticle);
		// Bobs the image between its place and y 4, one 1 s ping-pong cycle repeated forever.
		rankPaiming.addAction(Actions.repeat(-1,TweenFactory.moveTo(99, 4, 1, TweenFactory.PING_PONG)));
		// The rank group stays hidden until ShowGroupAction reveals it, which happens only with
		// bonus stars and progress 4 or more.
		rankGroup.setVisible(false);
		// Slides up to y 120 in 0.4 s, then springs to y 140 in 0.8 s, and only then runs
		// ShowGroupAction.
		MoveAction move0 = TweenFactory.moveTo(10, 120, 0.4f);
		MoveAction move1 = TweenFactory.moveTo(10, 140, 0.8f,TweenFactory.SPRING_FASTEST);
		this.content.addAction(Actions.sequence(move0, move1,new ShowGroupAction(this, rankId, rankGroup)));
		RegionImage titleImage = new RegionImage(this.titleRegion);
		this.content.addActor(titleImage);
		ParticleActor victoryParticle = ParticleActor.obtain("victory",Hub.effectAtlas);
		victoryParticle.setPosition(240, 35);
		this.content.addActor(victoryParticle);
		RegionImage diguanImage = new RegionImage(this.diguanRegion);
		diguanImage.setPosition(26, 36);
		this.content.addActor(diguanImage);
		NumberLabel stageLabel = new NumberLabel(this.guankaRegion, Hub.instance.rankId, null, 0, 4);
		stageLabel.setPosition(75, 50);
		this.content.addActor(stageLabel);
		// Task type 7 hides both the stage number and the image drawn behind it.
		if (Hub.level.taskType == 7) {
			diguanImage.setVisible(false);
			stageLabel.setVisible(false);
		}
		this.startButton = new PressableImage(this.nextRegion);
		this.startButton.setPosition(369, 22);
		this.content.addActor(this.startButton);
		this.startButton.addListener(new ContinueClickListener2(this));
		AnimationActor lightEffect = new AnimationActor("i018", "g_0");
		lightEffect.setPosition(227, 280);
		this.content.addActor(lightEffect);
		// 1) 空星级图片
		for (int i = 0; i < 3; i++) {
			// Outlines go into all three slots first so that the earned stars added later draw on
			// top of them.
			RegionImage emptyStar = new RegionImage(
					this.emptyStarRegion, 52, 50);
			emptyStar.setPosition(this.starX[i], this.starY[i]);
			emptyStar.setRotation(this.starRotation[i]);
			this.content.addActor(emptyStar);
		}
		LayoutGroup retryButton = new LayoutGroup();
		retryButton.setBounds(57, 484, 171, 68);
		RegionImage retryFrame = new RegionImage(this.frameRegion);
		retryButton.addActor(retryFrame);
		RegionImage retryImage = new RegionImage(this.buttonRegion1);
		retryButton.addAt(retryImage, 12, 6);
		this.content.addActor(retryButton);
		retryButton.addListener(new RetryClickListener(this));
		// Retry is hidden when progress is exactly one past maxRank.
		if (RankChoose.maxRank + 1 == GameRecord.progress) {
			retryButton.setVisible(false);
		}
		// The loop stops at the first unmet threshold, so earned stars never skip a slot. Each
		// star starts hidden at 5x scale and appears at 1 s, 1.6 s or 2.2 s. It shrinks to 1 in
		// 0.2 s, and then StarRewardRunnable fires.
		for (int i = 0; i < 3; i++) {
			if (Hub.baseScore < Hub.level.scores[i]) {
				break;
			}
			RegionImage starImage = new RegionImage(this.starRegion, 52, 50);
			starImage.setPosition(this.starX[i], this.starY[i]);
			starImage.setRotation(this.starRotation[i]);
			this.content.addActor(starImage);
			starImage.setScale(5);
			starImage.setVisible(false);
			starImage.addAction(Actions.sequence(Actions.delay(1 + i * 0.6f),
					Actions.show(), Actions.scaleTo(1, 1, 0.2f),
					Actions.run(new StarRewardRunnable(this, starImage, i))));
		}
		// A three-star result adds one particle burst per slot, queued on the title image at 3.0,
		// 3.2 and 3.4 s.
		if (Hub.baseScore >= Hub.level.scores[2]) {
			for (int i = 0; i < 3; i++) {
				titleImage.addAction(Actions.sequence(Actions.delay(3 + i * 0.2f), Actions.run(new StarEffectRunnable(this, i))));
			}
		}
		AnimationActor thinkingPanda = AnimationActor.obtain("panda", "g_3", this.atlas);
		thinkingPanda.setPosition(225, 370);
		this.content.addActor(thinkingPanda);
		Group scoreGroup = new Group();
		Actor rankImage = new RegionImage(this.rankRegion);
		// Centred horizontally in the 480-wide panel.
		rankImage.setPosition((480 - rankImage.getWidth()) / 2, 386);
		this.content.addActor(rankImage);
		RegionImage scoreImage = new RegionImage(this.scoreRegion);
		scoreGroup.addActor(scoreImage);
		NumberLabel scoreNumber = new NumberLabel(this.scoreDigitRegion, Hub.baseScore, "", 0, 1);
		scoreNumber.setPosition(78, 16);
		scoreGroup.addActor(scoreNumber);
		// Centres the score image and the digits together as one block, using 77 px for the image
		// part. Example: 120 px of digits gives x = (480 - 120 - 77) / 2 = 141.5.
		scoreGroup.setPosition((480 - scoreNumber.getWidth() - 77) / 2, 405);
		this.content.addActor(scoreGroup);
		this.nextButton = new LayoutGroup();
		this.nextButton.setBounds(248, 484, 171, 68);
		RegionImage nextFrame = new RegionImage(this.frameRegion);
		this.nextButton.addActor(nextFrame);
		RegionImage nextImage = new RegionImage(this.buttonRegion2);
		this.nextButton.addAt(nextImage, 12, 6);
		this.content.addActor(this.nextButton);
		// With bonusCount 1, this line leaves canContinue alone, and FinishAction sets it after
		// the ribbon sequence.
		if (GameRecord.bonusCount != 1) {
			canContinue = true;
		}
		UpdateProgressRunnable continueRunnable = new UpdateProgressRunnable(this);
		System.err.println("VictoryUI.init.isRun======" + canContinue + " : myRank:" + GameRecord.progress);
		this.nextButton.addListener(new NextClickListener(this,continueRunnable));
		// Touching the rankPaiming image closes the panel through a RankingUp panel and bypasses
		// canContinue.
		rankPaiming.addListener(new TouchStartListener(this,continueRunnable));
		// There are three exits. When rankId is 0 or more, both buttons are hidden and
		// PageSelectTask runs after starDelay. Otherwise, with bonusCount 1, the ribbon effect
		// appears after starDelay, FinishAction then enables continuing, and bonusCount is raised
		// to 2 so the next build takes another branch. In all other cases the continue task is
		// queued at once.
		if (rankId >= 0) {
			DelayAction delay0 = Actions.delay(this.starDelay);
			this.nextButton.setVisible(false);
			this.startButton.setVisible(false);
			RunnableAction select = Actions.run(new PageSelectTask(this, rankId));
			this.content.addAction(Actions.sequence(delay0, select));
		} else if (GameRecord.bonusCount == 1) {
			RunnableAction addRibbon = Actions.run(new AddRibbonRunnable(this));
			this.content.addAction(Actions.sequence(Actions.delay(this.starDelay), addRibbon, new FinishAction(this)));
			GameRecord.bonusCount++;
		} else {
			loadNext();
		}
	}

	/**
	 * Turns off Effects and queues ContinueRunnable2 as the pending task; buildUi, FinishAction
	 * and ShowRankAction call it.
	 */
	final void loadNext() {
		Effects.deactivate();
		Effects.addPendingTask(new ContinueRunnable2(this));
	}

	/**
	 * Shrinks the content to nothing around (240, 424) in 0.5 s, then ShowRankAction shows the
	 * unlock popup for newRankId; ScaleInRunnable later scales the content back.
	 */
	public final void exitWithRank(int newRankId) {
		this.content.setOrigin(240, 424);
		ScaleToAction scaleOut = Actions.scaleTo(0, 0, 0.5f, Interpolation.exp10In);
		this.content.addAction(Actions.sequence(scaleOut, new ShowRankAction(this,newRankId)));
	}

	/**
	 * Every exit path goes through here. The slide to y -600 takes 0.4 s, and then
	 * RemoveAfterRunnable runs the callback and removes the panel.
	 */
	public final void close(final Runnable callback) {
		if (this.winSound != null) {
			SoundManager.stopLoop(this.winSound);
		}
		// Stops any running slide, star or rank sequence so that it cannot fight the exit slide.
		this.content.clearActions();
		MoveAction exit = TweenFactory.moveTo(10, -600, 0.4f);
		this.content.addAction(Actions.sequence(exit, Actions.run(new RemoveAfterRunnable(this,callback))));
		// Set at once, not when the slide ends.
		RankChoose.pendingEnd = true;
		// The effect is removed now rather than with the panel. It is nulled so that a later
		// AddRibbonRunnable creates a new one.
		if (this.effect != null) {
			this.effect.remove();
			this.effect = null;
		}
	}

	/**
	 * Applies a bonus of 1 to nextRankId, then slides an unlock popup on the top layer from y -600
	 * to 0 in 0.4 s; dismissing the popup scales the content back in.
	 */
	public final void showNextLevel(int nextRankId) {
		UnlockPopup popup = new UnlockPopup(nextRankId, null);
		GameRecord.applyBonus(nextRankId, 1);
		popup.setOnDismiss(new ScaleInRunnable(this));
		popup.setPosition(0, -600);
		popup.addAction(Actions.moveTo(0, 0, 0.4f));
		SceneManager.addToLayer(LayerKind.top, popup);
	}
}
