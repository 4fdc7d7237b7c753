/*
 * Builds the menu's gift panels and reward popups and holds the state they share. The singleton
 * loads its texture regions once and picks coinRegion from RewardHub's value at that moment. Its
 * show*Panel methods lay out a dimmed full-screen group on the top layer and hand close and
 * confirm behaviour to small listener and Runnable classes. The static show*Popup methods clear a
 * matching static flag, request a numbered RewardHub reward, and run a popup action on a bare
 * Actor in the bottom layer. createItemGroup and createGetItemPopup are stateless builders.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TintedActor;
import com.sg.wellevik.RankChoose;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.PopupCallback;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.Effects;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.TextLabel;

public final class GiftDialog {
	/**
	 * Created lazily by getInstance and never replaced, so the regions below are loaded only on
	 * the first call.
	 */
	private static GiftDialog instance;
	private TextureRegion chaozhiRegion;
	private TextureRegion chuangguanRegion;
	private TextureRegion closeRegion;
	private TextureRegion coinRegion;
	private TextureAtlas effectAtlas;
	public static String[] giftTexts = { "1小时无限生命", "+108金", "1移动次数+1神奇魔棒+1白金锤子", "1神之右手+288金", "1瓢虫炸弹+1多彩宝石", "1旋转风车+1组合宝石+188金", "3多彩宝石+3神奇魔棒", "1移动次数", "4白金锤子+3移动次数", "4旋转风车+3神之右手" };
	private TextureRegion lijigmRegion;
	private TextureRegion lijilqRegion;
	/**
	 * GameRecord.currentTime() at the last confirm press that ScaleTouchListener accepted.
	 * Starting at 0 lets the first press through once the clock reads 5000 or more.
	 */
	long lastClickTime;
	private TextureRegion mrscRegion;
	private TextureRegion renxingRegion;
	/**
	 * Flags are cleared just before RewardHub.showReward: stepPending and pendingIndex (set to -1)
	 * by showFadePopup, rewardPending by showTransitionPopup, boostPending by showSlidePopup,
	 * giftPending by showZoomPopup.
	 */
	static boolean stepPending;
	static int pendingIndex;
	static boolean itemPending;
	static boolean rewardPending;
	static boolean boostPending;
	static boolean giftPending;

	private GiftDialog() {
		this.lastClickTime = 0;
		this.chuangguanRegion = Assets.getRegion("gift/chuangguan.png");
		this.coinRegion = Assets.getRegion("gift/1fen.png");
		// coinRegion defaults to gift/1fen.png; a RewardHub value of 1 picks gift/1yuan.png and 2
		// picks gift/libao1mao.png. zeroValue is called inside each branch and once more
		// afterwards, so the value is consumed by this construction.
		if (RewardHub.getValue() == 1) {
			RewardHub.zeroValue();
			this.coinRegion = Assets.getRegion("gift/1yuan.png");
		}
		if (RewardHub.getValue() == 2) {
			RewardHub.zeroValue();
			this.coinRegion = Assets.getRegion("gift/libao1mao.png");
		}
		RewardHub.zeroValue();
		this.renxingRegion = Assets.getRegion("gift/renxing.png");
		this.closeRegion = Assets.findRegion("ui.pack", "xxx");
		this.mrscRegion = Assets.getRegion("gift/mrsc.png");
		this.chaozhiRegion = Assets.getRegion("gift/chaozhi.png");
		this.effectAtlas = Assets.getAtlas("effect.pack");
		this.lijigmRegion = Assets.findRegion("effect.pack", "lijigm");
		this.lijilqRegion = Assets.findRegion("effect.pack", "lijilq");
	}

	/**
	 * animIndex must be a valid index into RankChoose.animalPacks. Loads that animation's pack and
	 * config, then plays its "g_0" track. The group is positioned at (x, y) in its parent.
	 */
	public static Group createItemGroup(int x, int y, int animIndex, float scale) {
		String animName = RankChoose.animalPacks[animIndex];
		// The pack must be loaded and the resolver registered before getAtlas fetches the atlas
		// and the actor is set up from it.
		Assets.load(animName + ".pack");
		Assets.addResolver(animName, Effects.scriptCallback);
		TextureAtlas animAtlas = Assets.getAtlas(animName + ".pack");
		AnimationActor animActor = new AnimationActor();
		animActor.setAtlas(animAtlas);
		animActor.setAnimationMode(animName, "g_0", (byte) 2);
		animActor.setPosition(0.0f, 0.0f);
		Group group = new Group();
		// The group takes the actor's unscaled size because setScale comes after, so the group
		// keeps full-size bounds around the smaller drawn animation.
		group.setSize(animActor.getWidth(), animActor.getHeight());
		group.setPosition(x, y);
		System.out.println("动画高：：：" + animActor.getHeight() + "动画宽：：：" + animActor.getWidth());
		animActor.setScale(scale);
		group.addActor(animActor);
		return group;
	}

	public static Group createGetItemPopup(String textLine1, String textLine2, Runnable callback) {
		Group root = new Group();
		// itemRoot is 480 by 330 and raised 120 inside the full-screen root. Its origin is at its
		// centre, so the scale animation grows it from the middle.
		root.setSize(480.0f, 848.0f);
		Group itemRoot = new Group();
		itemRoot.size(480.0f, 330.0f);
		itemRoot.setOrigin(itemRoot.getWidth() / 2.0f, itemRoot.getHeight() / 2.0f);
		itemRoot.setPosition(0.0f, 120.0f);
		TintedActor tint = new TintedActor();
		tint.size(480.0f, 848.0f);
		tint.setPosition(0.0f, 0.0f);
		tint.setColor(0.0f, 0.0f, 0.0f, 0.6f);
		root.addActor(tint);
		TextureAtlas effectsAtlas = Assets.getAtlas("effect.pack");
		// baox01 is added before the background image and draws behind it; bxjm is added after and
		// draws in front.
		ParticleActor flashEffect = ParticleActor.obtain("baox01", effectsAtlas);
		flashEffect.setPosition(240.0f, 200.0f);
		itemRoot.addActor(flashEffect);
		TextureAtlas.AtlasRegion bgRegion = Assets.findRegion("ui.pack", "gmhd");
		BitmapFont bitmapFont = Assets.getFont("gift.fnt");
		RegionImage bg = new RegionImage(bgRegion);
		bg.setPosition(0.0f, 0.0f);
		itemRoot.addActor(bg);
		ParticleActor glowEffect = ParticleActor.obtain("bxjm", effectsAtlas);
		glowEffect.setPosition(100.0f, 35.0f);
		String groupTag = "DiscountGift.GetItemUI";
		Gdx.app.debug(groupTag, new StringBuilder().append(glowEffect.getX()).append("===").append(glowEffect.getY()).append("===").append(glowEffect.isVisible()).toString());
		itemRoot.addActor(glowEffect);
		// Both labels span the full 480 width and centre their text; textLine2 sits 20 units
		// higher in y than textLine1. 0.94117647 is 240/255 on each channel.
		TextLabel label1 = new TextLabel(bitmapFont, textLine1, false, BitmapFont.HAlignment.CENTER);
		label1.setSize(480.0f, 25.0f);
		label1.setPosition(0.0f, 265.0f);
		label1.setOriginX(200.0f);
		label1.setColor(0.94117647f, 0.94117647f, 0.94117647f, 1.0f);
		itemRoot.addActor(label1);
		TextLabel label2 = new TextLabel(bitmapFont, textLine2, false, BitmapFont.HAlignment.CENTER);
		label2.setSize(480.0f, 25.0f);
		label2.setPosition(0.0f, 285.0f);
		label2.setOriginX(280.0f);
		label2.setColor(0.94117647f, 0.94117647f, 0.94117647f, 1.0f);
		itemRoot.addActor(label2);
		// itemRoot is shrunk to 0.1 while still hidden, then shown and grown to full size over 0.2
		// s. Only then do the sound task and GiftClickArmTask run, so that task receives a panel
		// already at full size.
		itemRoot.setVisible(false);
		RunnableAction sndAction = Actions.run(new LuckSpinSoundTask());
		itemRoot.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f, 0.1f), Actions.visible(true), Actions.scaleTo(1.0f, 1.0f, 0.2f), sndAction, Actions.run(new GiftClickArmTask(root, itemRoot, glowEffect, callback))));
		root.addActor(itemRoot);
		return root;
	}

	public static GiftDialog getInstance() {
		if (instance == null) {
			instance = new GiftDialog();
		}
		return instance;
	}

	public static void showDelayedPopup(Boolean useReward, Runnable onAccept, Runnable onDecline) {
		// The bare Actor draws nothing and exists only to run popupAction each frame; removeActor
		// takes it off the bottom layer once the action finishes.
		Actor actor = new Actor();
		PopupCallback callback = new ItemConfirmCallback(actor);
		// Reward 16 is requested only when useReward is true; otherwise the callback's onShow runs
		// at once without RewardHub.
		if (useReward.booleanValue()) {
			RewardHub.showReward(16, callback);
		} else {
			callback.onShow();
		}
		RewardPopupAction popupAction = new RewardPopupAction(onAccept, onDecline);
		actor.setSize(1.0f, 1.0f);
		actor.addAction(Actions.sequence(popupAction, Actions.removeActor()));
		SceneManager.addToLayer(LayerKind.bottom, actor);
	}

	public static void showTransitionPopup(Runnable onAccept, Runnable onDecline) {
		Actor actor = new Actor();
		// Same host-actor pattern as showDelayedPopup, but reward 18 is always requested and
		// DiamondPopupAction drives the popup.
		GiftDialog.rewardPending = false;
		RewardHub.showReward(18, new RewardConfirmCallback(actor));
		DiamondPopupAction popupAction = new DiamondPopupAction(onAccept, onDecline);
		actor.setSize(1.0f, 1.0f);
		actor.addAction(Actions.sequence(popupAction, Actions.removeActor()));
		SceneManager.addToLayer(LayerKind.bottom, actor);
	}

	public static void showFadePopup(boolean useReward, Runnable onAccept, Runnable onDecline) {
		// useReward is passed to ConfirmStepCallback and does not decide whether RewardHub is
		// called, unlike showDelayedPopup. This host actor keeps its default size.
		GiftDialog.stepPending = false;
		Actor actor = new Actor();
		pendingIndex = -1;
		RewardHub.showReward(15, new ConfirmStepCallback(useReward, actor));
		StepPopupAction popupAction = new StepPopupAction(onAccept, onDecline);
		actor.addAction(Actions.sequence(popupAction, Actions.removeActor()));
		SceneManager.addToLayer(LayerKind.bottom, actor);
	}
	
	public static void showSlidePopup(Runnable onAccept, Runnable onDecline) {
		Actor actor = new Actor();
		// ScaleTouchListener calls this with ScaleTouchEndTask as onAccept.
		boostPending = false;
		RewardHub.showReward(13, new BoostConfirmCallback(actor));
		BoostPopupAction popupAction = new BoostPopupAction(onAccept, onDecline);
		actor.setSize(1.0f, 1.0f);
		actor.addAction(Actions.sequence(popupAction, Actions.removeActor()));
		SceneManager.addToLayer(LayerKind.bottom, actor);
	}
	
	public static void showZoomPopup(Runnable onAccept, Runnable onDecline) {
		Actor actor = new Actor();
		// ScaleButtonListener calls this with ScaleButtonEndTask as onAccept.
		giftPending = false;
		RewardHub.showReward(14, new GiftConfirmCallback(actor));
		GiftPopupAction popupAction = new GiftPopupAction(onAccept, onDecline);
		actor.setSize(1.0f, 1.0f);
		actor.addAction(Actions.sequence(popupAction, Actions.removeActor()));
		SceneManager.addToLayer(LayerKind.bottom, actor);
	}

	public static void showShakePopup(final Runnable onComplete) {
		// The transparent full-screen overlay goes on the top layer first, so both images from
		// region 13 draw over it.
		TintedActor overlay = new TintedActor();
		overlay.setSize(480.0f, 848.0f);
		overlay.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		SceneManager.addToLayer(LayerKind.top, overlay);
		TextureAtlas.AtlasRegion bandageRegion = Assets.findRegion("ui.pack", "13");
		RegionImage actorLeft = new RegionImage(bandageRegion);
		actorLeft.setOriginX(actorLeft.getWidth() / 2.0f);
		actorLeft.setPosition(213.0f, 400.0f);
		// actorLeft flips about its horizontal centre: scaleX goes to -1 and back to 1, 0.2 s
		// each, five times, 2.0 s in all.
		SequenceAction seq1 = Actions.sequence(Actions.scaleTo(-1.0f, 1.0f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f));
		actorLeft.addAction(Actions.repeat(5, seq1));
		RegionImage actorRight = new RegionImage(bandageRegion);
		actorRight.setPosition(213.0f, 400.0f);
		// Each cycle moves to (50, 80) in 0.3 s, hides, snaps back in 0.1 s and reappears, also
		// 2.0 s over five cycles. RemoveActorsAction then gets both images, the overlay and
		// onComplete.
		Action seq2 = Actions.repeat(5,
				Actions.sequence(Actions.moveTo(50.0f, 80.0f, 0.3f), Actions.visible(false), Actions.moveTo(213.0f, 400.0f, 0.1f), Actions.visible(true)));
		Action endAction = Actions.sequence(seq2, new RemoveActorsAction(actorLeft, actorRight, overlay, onComplete));
		actorRight.addAction(endAction);
		SceneManager.addToLayer(LayerKind.top, actorLeft);
		SceneManager.addToLayer(LayerKind.top, actorRight);
	}

	public final void showMainPanel(final Runnable onComplete) {
		// Each show*Panel shares this layout: a tinted 480 by 848 root, a foreGroup with artwork,
		// a createItemGroup animation, a 40 by 40 close group with its image inset by 10, a 172 by
		// 68 confirm group with the anniu1 glow, and the mrsc title at (125, 800).
		Group root = new Group();
		root.setSize(480.0f, 848.0f);
		root.setOrigin(root.getWidth() / 2.0f, root.getHeight() / 2.0f);
		TintedActor bg = new TintedActor();
		bg.setSize(480.0f, 848.0f);
		bg.setColor(0.0f, 0.0f, 0.0f, 0.6f);
		root.addActor(bg);
		Group foreGroup = new Group();
		foreGroup.setSize(480.0f, 848.0f);
		foreGroup.setPosition(0.0f, 0.0f);
		Image renxingImage = new Image(this.renxingRegion);
		renxingImage.setPosition(240.0f - (renxingImage.getWidth() / 2.0f), 120.0f);
		foreGroup.addActor(renxingImage);
		Group talentDrum = createItemGroup(30, 340, 3, 0.54f);
		foreGroup.addActor(talentDrum);
		Group closeGroup = new Group();
		closeGroup.size(40.0f, 40.0f);
		closeGroup.setPosition(410.0f, 180.0f);
		Image closeImage = new Image(this.closeRegion);
		closeImage.setPosition(10.0f, 10.0f);
		closeGroup.addActor(closeImage);
		foreGroup.addActor(closeGroup);
		// Closing is wired twice from the same root and onComplete: as a pending Effects task and
		// through CloseClickListener.
		Runnable delayedCloseTask = new RemoveGroupAndRun(this, root, onComplete);
		Effects.addPendingTask(delayedCloseTask);
		closeGroup.addListener(new CloseClickListener(this, root, onComplete));

		Group confirmGroup = new Group();
		confirmGroup.size(172.0f, 68.0f);
		// With the origin at the centre, any setScale on the button shrinks it in place. The x
		// centres it using the image width; a 172-wide image gives 240 - 86 = 154.
		confirmGroup.setOrigin(86.0f, 34.0f);
		RegionImage confirmImage = new RegionImage(this.lijigmRegion);
		ParticleActor glowEffect = ParticleActor.obtain("anniu1", this.effectAtlas);
		glowEffect.setPosition(75.0f, 30.0f);
		confirmGroup.setPosition(240.0f - (confirmImage.getWidth() / 2.0f), 620.0f);
		confirmGroup.addActor(confirmImage);
		confirmGroup.addActor(glowEffect);
		foreGroup.addActor(confirmGroup);
		Runnable hideTask = new ClosePopupTask(this, root);
		confirmGroup.addListener(new ConfirmButtonListener(this, confirmGroup, hideTask, onComplete));

		RegionImage titleImage = new RegionImage(this.mrscRegion);
		titleImage.setPosition(125.0f, 800.0f);
		foreGroup.addActor(titleImage);
		root.addActor(foreGroup);
		SceneManager.addToLayer(LayerKind.top, root);
	}

	public final void showCoinPanel(final boolean useRenxing, final Runnable onComplete) {
		Group root = new Group();
		root.setSize(480.0f, 848.0f);
		root.setOrigin(root.getWidth() / 2.0f, root.getHeight() / 2.0f);
		TintedActor bg = new TintedActor();
		bg.setSize(480.0f, 848.0f);
		bg.setColor(0.0f, 0.0f, 0.0f, 0.6f);
		root.addActor(bg);
		TextureRegion bgRegion = Assets.getRegion("bjg.png");
		// The spinning background is scaled to 0.7 around its centre and placed at (-200, -120),
		// partly outside the screen area. It is added before foreGroup, so it draws underneath.
		RegionImage spinActor = new SpinningImage(bgRegion);
		spinActor.setScale(0.7f, 0.7f);
		spinActor.setOrigin(spinActor.getWidth() / 2.0f, spinActor.getHeight() / 2.0f);
		spinActor.setPosition(-200.0f, -120.0f);
		root.addActor(spinActor);
		Group foreGroup = new Group();
		foreGroup.setSize(480.0f, 848.0f);
		foreGroup.setPosition(0.0f, 0.0f);
		Image chaozhiImage = new Image(this.chaozhiRegion);
		chaozhiImage.setPosition(60.0f, 120.0f);
		foreGroup.addActor(chaozhiImage);

		Group rankGroup = createItemGroup(10, 320, 1, 0.54f);
		foreGroup.addActor(rankGroup);
		Group closeGroup = new Group();
		closeGroup.size(40.0f, 40.0f);
		closeGroup.setPosition(420.0f, 180.0f);
		Image closeImage = new Image(this.closeRegion);
		closeImage.setPosition(10.0f, 10.0f);
		closeGroup.addActor(closeImage);
		foreGroup.addActor(closeGroup);
		// ScaleOutTask is the pending Effects task here; the close button's ResumeClickListener
		// receives only this dialog.
		Runnable delayedCloseTask = new ScaleOutTask(this, root, onComplete);
		Effects.addPendingTask(delayedCloseTask);
		closeGroup.addListener(new ResumeClickListener(this));
		Group confirmGroup = new Group();
		confirmGroup.size(172.0f, 68.0f);
		confirmGroup.setOrigin(86.0f, 34.0f);
		RegionImage confirmImage = new RegionImage(this.lijigmRegion);
		ParticleActor glowEffect = ParticleActor.obtain("anniu1", this.effectAtlas);
		glowEffect.setPosition(75.0f, 30.0f);
		confirmGroup.setPosition(240.0f - (confirmImage.getWidth() / 2.0f), 620.0f);
		confirmGroup.addActor(confirmImage);
		confirmGroup.addActor(glowEffect);
		foreGroup.addActor(confirmGroup);
		Runnable closeTask = new CloseDialogRunnable(this, root);
		// useRenxing reaches only ScaleButtonListener2.
		confirmGroup.addListener(new ScaleButtonListener2(this, confirmGroup, useRenxing, closeTask, onComplete));

		RegionImage titleImage = new RegionImage(this.mrscRegion);
		titleImage.setPosition(125.0f, 800.0f);
		foreGroup.addActor(titleImage);
		root.addActor(foreGroup);
		SceneManager.addToLayer(LayerKind.top, root);
	}

	public final void showGiftPanel(final Runnable onComplete) {
		// Same as showSecondGiftPanel with useRenxing set to true.
		showSecondGiftPanel(true, onComplete);
	}

	public final void showSecondGiftPanel(final boolean useRenxing, final Runnable onComplete) {
		Group root = new Group();
		root.setSize(480.0f, 848.0f);
		root.setOrigin(root.getWidth() / 2.0f, root.getHeight() / 2.0f);
		TintedActor bg = new TintedActor();
		bg.size(480.0f, 848.0f);
		bg.setColor(0.0f, 0.0f, 0.0f, 0.6f);
		root.addActor(bg);
		Group foreGroup = new Group();
		foreGroup.setSize(480.0f, 848.0f);
		foreGroup.setPosition(0.0f, 0.0f);
		// coinRegion was fixed by RewardHub's value when the singleton was built.
		Image giftImage = new Image(this.coinRegion);
		giftImage.setPosition(240.0f - (giftImage.getWidth() / 2.0f), 120.0f);
		foreGroup.addActor(giftImage);
		Group giftGroup = createItemGroup(30, 340, 2, 0.54f);
		foreGroup.addActor(giftGroup);
		Group closeGroup = new Group();
		closeGroup.size(40.0f, 40.0f);
		closeGroup.setPosition(410.0f, 180.0f);
		Image closeImage = new Image(this.closeRegion);
		closeImage.setPosition(10.0f, 10.0f);
		closeGroup.addActor(closeImage);
		foreGroup.addActor(closeGroup);
		// The close button holds no reference to root, because ButtonClickListener runs whatever
		// Effects.pollPendingTask returns. This task must therefore be added before the listener
		// can fire.
		Runnable delayedCloseTask = new ScaleOutAdRunnable(this, root, useRenxing, onComplete);
		Effects.addPendingTask(delayedCloseTask);
		closeGroup.addListener(new ButtonClickListener(this));
		Group confirmGroup = new Group();
		confirmGroup.size(172.0f, 68.0f);
		confirmGroup.setOrigin(86.0f, 34.0f);
		RegionImage confirmImage = new RegionImage(this.lijigmRegion);
		ParticleActor glowEffect = ParticleActor.obtain("anniu1", this.effectAtlas);
		glowEffect.setPosition(75.0f, 30.0f);
		confirmGroup.setPosition(240.0f - (confirmImage.getWidth() / 2.0f), 620.0f);
		confirmGroup.addActor(confirmImage);
		confirmGroup.addActor(glowEffect);
		foreGroup.addActor(confirmGroup);
		// ScaleTouchListener enforces the 5000 gap and opens showSlidePopup; its ScaleTouchEndTask
		// then polls one Effects task and removes root.
		confirmGroup.addListener(new ScaleTouchListener(this, confirmGroup, root, onComplete));
		RegionImage titleImage = new RegionImage(this.mrscRegion);
		titleImage.setPosition(125.0f, 800.0f);
		foreGroup.addActor(titleImage);
		root.addActor(foreGroup);
		SceneManager.addToLayer(LayerKind.top, root);
	}

	public final void showThirdGiftPanel(final Runnable onComplete) {
		Group root = new Group();
		root.size(480.0f, 848.0f);
		TintedActor bg = new TintedActor();
		bg.size(480.0f, 848.0f);
		bg.setColor(0.0f, 0.0f, 0.0f, 0.6f);
		root.addActor(bg);
		Group foreGroup = new Group();
		foreGroup.size(480.0f, 848.0f);
		// foreGroup starts at y -890, outside the 848-tall root, and only comes into view through
		// the tween at the end.
		foreGroup.setPosition(0.0f, -890.0f);
		RegionImage chuangguanImage = new RegionImage(this.chuangguanRegion);
		chuangguanImage.setPosition(240.0f - (chuangguanImage.getWidth() / 2.0f), 120.0f);
		foreGroup.addActor(chuangguanImage);
		Group rankGroup = createItemGroup(60, 284, 0, 0.56f);
		foreGroup.addActor(rankGroup);
		Group confirmGroup = new Group();
		confirmGroup.size(172.0f, 68.0f);
		confirmGroup.setOrigin(86.0f, 34.0f);
		RegionImage confirmImage = new RegionImage(this.lijigmRegion);
		ParticleActor glowEffect = ParticleActor.obtain("anniu1", this.effectAtlas);
		glowEffect.setPosition(75.0f, 30.0f);
		confirmGroup.setPosition(240.0f - (confirmImage.getWidth() / 2.0f), 620.0f);
		confirmGroup.addActor(confirmImage);
		confirmGroup.addActor(glowEffect);
		foreGroup.addActor(confirmGroup);
		confirmGroup.addListener(new ScaleButtonListener(this, confirmGroup, root, onComplete));
		Group closeGroup = new Group();
		closeGroup.size(40.0f, 40.0f);
		closeGroup.setPosition(410.0f, 180.0f);
		// RemoveGroupTask is the pending Effects task; ClosePanelListener gets the same root and
		// onComplete.
		Runnable delayedCloseTask = new RemoveGroupTask(this, root, onComplete);
		Effects.addPendingTask(delayedCloseTask);
		RegionImage closeImage = new RegionImage(this.closeRegion);
		closeImage.setPosition(10.0f, 10.0f);
		closeGroup.addActor(closeImage);
		closeGroup.addListener(new ClosePanelListener(this, root, onComplete));
		foreGroup.addActor(closeGroup);
		RegionImage titleImage = new RegionImage(this.mrscRegion);
		titleImage.setPosition(125.0f, 800.0f);
		foreGroup.addActor(titleImage);
		// Tweens foreGroup to (0, 0) and then to (0, 20) with SPRING_MEDIUM, so the panel comes to
		// rest 20 units up from its laid-out position.
		foreGroup.addAction(Actions.sequence(TweenFactory.moveTo(0.0f, 0.0f, 0.1f), TweenFactory.moveTo(0.0f, 20.0f, 0.2f, TweenFactory.SPRING_MEDIUM)));
		root.addActor(foreGroup);
		SceneManager.addToLayer(LayerKind.top, root);
	}
}
