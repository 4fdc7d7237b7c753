/*
 * Builds one shared full-screen overlay of 480 by 848 with a 60% black backdrop. It holds a
 * sliding content group of life icons, a countdown row, three pressable rows, a start button and a
 * toggle, plus a LifeStatusPanel and a NumberButton placed outside the content. act rereads
 * GameRecord every frame to pick which icons show, and the helper labels and listeners in this
 * package reach into its package fields. playEntrance pops the rows in and springs the content up
 * from below. slideOut hides the side widgets, moves the content off-screen and then lets
 * RemovePanelRunnable detach the panel, going up or down according to the leaving flag.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.EffectActor;
import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.raltaria.AnimationActor;
import com.sg.raltaria.AnimationCache;
import com.sg.a.a.screen.Assets;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.SlidingToggle;
import com.sg.brironor.tutorial.common.TintedActor;

public final class LifePanel extends Group {
   /**
    * Created on the first getInstance call and reused afterwards, so the constructor's asset
    * lookups and layout run once.
    */
   private static LifePanel instance;
   /**
    * Static, so the toggle's last position outlives any panel. ServiceSwitchListener writes it and
    * the constructor reads it to set the toggle's start state.
    */
   public static boolean serviceEnabled = true;
   Group panelTop = new Group();
   Group panelMiddle = new Group();
   Group panelBottom = new Group();
   /**
    * Sound played by every listener of this panel on press or click.
    */
   String clickSoundName = "button.mp3";
   /**
    * When true, slideOut moves the content up instead of down. ConfirmCallback2 sets it;
    * ConfirmCallback2.onHide and RemovePanelRunnable reset it.
    */
   boolean leaving = false;
   private TextureRegion newBannerRegion;
   private TextureRegion frameRegion;
   private TextureRegion startButtonRegion;
   private TextureRegion gainLifeRegion;
   private TextureRegion friendRegion;
   private TextureRegion purchaseLifeRegion;
   private TextureRegion helpRequestRegion;
   private TextureRegion helpAskRegion;
   private TextureRegion lifeIconRegion;
   private TextureRegion lifeIconFullRegion;
   private TextureRegion shareRegion;
   private TextureRegion shareDoneRegion;
   private TextureRegion inviteRegion;
   private TextureRegion noticeRegion;
   private TextureRegion discountRegion;
   private TextureRegion countdownRegion;
   private TextureRegion recoverRegion;
   /**
    * Covers the whole panel and is toggled by hidePanel, showPanel and playEntrance.
    */
   public TintedActor dimBackground;
   /**
    * Only this group moves on entrance and exit; lifeBar and rechargePanel sit on the panel itself
    * and stay in place.
    */
   Group content;
   private RegionImage newBannerActor;
   private RegionImage lifeIconBase;
   private RegionImage lifeFullIcon;
   private Group timerGroup;
   private RegionImage lifeIconSide;
   private EffectActor effectAnim;
   /**
    * Shown or hidden by LifeCountLabel each frame.
    */
   Group countdownGroup;
   NumberLabel countdownLabel;
   NumberLabel countLabel;
   private AnimationActor rewardEffect;
   private Actor startButton;
   private RegionImage noticeIcon;
   private SlidingToggle discountButton;
   private Actor badge;
   private LifeStatusPanel lifeBar;
   /**
    * Package-visible so ConfirmCallback2 can animate its number after a purchase.
    */
   NumberButton rechargePanel;

   private LifePanel() {
      this.newBannerRegion = Assets.getRegion("xinxiban.png");
      this.frameRegion = Assets.findRegion("ui.pack", "08");
      this.startButtonRegion = Assets.findRegion("ui.pack", "29");
      this.gainLifeRegion = Assets.findRegion("ui.pack", "huodeshengming1");
      this.friendRegion = Assets.findRegion("ui.pack", "jiahaoyou");
      this.purchaseLifeRegion = Assets.getRegion("life/goumaishengming.png");
      this.helpRequestRegion = Assets.findRegion("ui.pack", "qiuxin");
      this.helpAskRegion = Assets.findRegion("ui.pack", "qiuzhu");
      this.lifeIconRegion = Assets.findRegion("ui.pack", "shengming1");
      this.lifeIconFullRegion = Assets.findRegion("ui.pack", "shengming2");
      this.shareRegion = Assets.findRegion("ui.pack", "shengming7");
      this.shareDoneRegion = Assets.findRegion("ui.pack", "shengming8");
      this.inviteRegion = Assets.findRegion("ui.pack", "yaoqing");
      this.noticeRegion = Assets.getRegion("life/tongzhi.png");
      this.discountRegion = Assets.getRegion("life/8zhe.png");
      this.countdownRegion = Assets.getRegion("life/daojishi.png");
      this.recoverRegion = Assets.getRegion("life/huifu5dian.png");
      this.setSize(480.0F, 848.0F);
      this.dimBackground = new TintedActor();
      this.dimBackground.setVisible(true);
      this.dimBackground.setSize(480.0F, 848.0F);
      this.dimBackground.setColor(0.0F, 0.0F, 0.0F, 0.6F);
      this.addActor(this.dimBackground);
      this.content = new Group();
      this.content.size(467.0F, 600.0F);
      this.addActor(this.content);
      this.newBannerActor = new RegionImage(this.newBannerRegion);
      this.newBannerActor.setPosition(0.0F, 0.0F);
      this.content.addActor(this.newBannerActor);
      (this.lifeIconBase = new RegionImage(this.lifeIconRegion)).setPosition(132.0F, 96.0F);
      this.content.addActor(this.lifeIconBase);
      // The same local variable is reused below for further row images.
      RegionImage image = (this.lifeIconSide = new RegionImage(this.gainLifeRegion));
      image.setPosition(113.5F, 96.0F);
      this.content.addActor(image);
      (this.timerGroup = new Group()).size(91.0F, 85.0F);
      this.timerGroup.setPosition(194.0F, 150.0F);
      this.lifeFullIcon = new RegionImage(this.lifeIconFullRegion);
      this.timerGroup.addActor(this.lifeFullIcon);
      (this.effectAnim = new EffectActor("cry/liulei.p", 3)).place(this.timerGroup, 64.0F, 29.0F);
      this.content.addActor(this.timerGroup);
      (this.countdownGroup = new Group()).setSize(480.0F, 15.0F);
      this.countdownGroup.setPosition(0.0F, 261.0F);
      this.content.addActor(this.countdownGroup);
      // The labels in this row set their own text and visibility in act from GameRecord, so the
      // texts given here only last until the first frame.
      this.countdownLabel = new LifeCountdownLabel(this, this.countdownRegion, "00:00", ":");
      this.countdownLabel.setPosition(170.0F, 20.0F);
      this.countdownGroup.addActor(this.countdownLabel);
      RegionImage recoverImage = new RegionImage(this.recoverRegion);
      recoverImage.setPosition(221.0F, -1.0F);
      this.countdownGroup.addActor(recoverImage);
      this.countLabel = new LifeCountLabel(this, this.countdownRegion, "00", ":");
      this.countdownGroup.addActor(this.countLabel);
      this.countLabel.setPosition(288.0F, 19.0F);
      // Loads the animation key that the actor built on the next line refers to.
      AnimationCache.load("i025");
      this.rewardEffect = new AnimationActor("i025", "g_0");
      this.rewardEffect.setPosition(236.0F, 194.0F);
      this.content.addActor(this.rewardEffect);
      this.startButton = new PressableImage(this.startButtonRegion);
      this.startButton.setPosition(369.0F, 22.0F);
      this.startButton.addListener(new StartButtonListener3(this));
      this.content.addActor(this.startButton);
      this.noticeIcon = new RegionImage(this.noticeRegion);
      this.noticeIcon.setPosition(114.0F, 491.0F);
      this.content.addActor(this.noticeIcon);
      this.discountButton = new SlidingToggle(this.shareDoneRegion, this.shareRegion);
      this.discountButton.setPosition(170.0F, 520.0F);
      this.discountButton.setListener(new ServiceSwitchListener(this));
      // Starts the toggle in the position last stored in serviceEnabled.
      this.discountButton.setOpen(serviceEnabled);
      this.content.addActor(this.discountButton);
      this.panelTop = new Group();
      this.panelTop.setSize(300.0F, 68.0F);
      this.panelTop.setPosition(85.0F, 353.0F);
      // The origin sits at the middle of the 300 by 68 row (150, 34), so the press and pop-in
      // scale actions shrink the row about its centre rather than its corner.
      this.panelTop.setOrigin(150.0F, 34.0F);
      this.content.addActor(this.panelTop);
      this.panelTop.addActor(new RegionImage(this.frameRegion));
      RegionImage friendImage = new RegionImage(this.friendRegion);
      friendImage.setPosition(25.0F, 5.0F);
      this.panelTop.addActor(friendImage);
      RegionImage inviteImage = new RegionImage(this.inviteRegion);
      inviteImage.setPosition(85.0F, 16.0F);
      this.panelTop.addActor(inviteImage);
      this.panelTop.addListener(new TopButtonListener(this));
      this.panelMiddle = new Group();
      this.panelMiddle.setSize(300.0F, 68.0F);
      this.panelMiddle.setPosition(85.0F, 416.0F);
      this.panelMiddle.setOrigin(150.0F, 34.0F);
      this.content.addActor(this.panelMiddle);
      this.panelMiddle.addActor(new RegionImage(this.frameRegion));
      image = new RegionImage(this.helpRequestRegion);
      image.setPosition(25.0F, 11.0F);
      this.panelMiddle.addActor(image);
      image = new RegionImage(this.helpAskRegion);
      image.setPosition(85.0F, 16.0F);
      this.panelMiddle.addActor(image);
      this.panelMiddle.addListener(new MiddleButtonListener(this));
      // A LowLifeGroup hides itself once energy reaches 5, so this whole row shows only below
      // that.
      this.panelBottom = new LowLifeGroup(this);
      this.panelBottom.setSize(300.0F, 68.0F);
      this.panelBottom.setPosition(85.0F, 290.0F);
      this.panelBottom.setOrigin(150.0F, 34.0F);
      this.content.addActor(this.panelBottom);
      this.panelBottom.addActor(new RegionImage(this.frameRegion));
      image = new RegionImage(this.discountRegion);
      // The negative offset lets this image stick out past the frame's lower-left corner.
      image.setPosition(-10.0F, -10.0F);
      this.panelBottom.addActor(image);
      image = new RegionImage(this.purchaseLifeRegion);
      image.setPosition(25.0F, 10.0F);
      boolean rewardReady = GameRecord.rewardReady;
      // Added before the purchase image, so scene2d draws the image over the badge; act shows the
      // badge only while rewardReady is false.
      this.badge = MainUi.createEffectActor(285, 27);
      this.panelBottom.addActor(this.badge);
      this.panelBottom.addActor(image);
      this.panelBottom.addListener(new BottomButtonListener(this));
      (this.lifeBar = new LifeStatusPanel(false)).setPosition(15.0F, 18.0F);
      this.addActor(this.lifeBar);
      (this.rechargePanel = new NumberButton(false)).setPosition(380.0F, 18.0F);
      this.addActor(this.rechargePanel);
   }

   public static LifePanel getInstance() {
      if(instance == null) {
         instance = new LifePanel();
      }

      return instance;
   }

   /**
    * Snaps both side widgets to 0.1 scale and then hides them, with no tween, and hides the
    * backdrop; content is left where it is.
    */
   final void hidePanel() {
      this.dimBackground.setVisible(false);
      this.lifeBar.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F), Actions.visible(false)));
      this.rechargePanel.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F), Actions.visible(false)));
   }

   // Moves the content up when leaving, down otherwise, then removes the panel.
   final void slideOut() {
      this.hidePanel();
      // The move runs for 0.3 s on an accelerating pow2In curve, and RemovePanelRunnable runs only
      // after it, so removal waits until the content reaches y 650 or -650.
      this.content.addAction(Actions.sequence(Actions.moveTo(this.content.getX(), this.leaving?650.0F:-650.0F, 0.3F, Interpolation.pow2In), Actions.run(new RemovePanelRunnable(this))));
   }

   /**
    * Hands a ShowPanelRunnable and HidePanelRunnable pair to Effects.addTaskPair, so showPanel and
    * hidePanel run later, when Effects invokes them, not here.
    */
   final void queueShowHide() {
      Effects.addTaskPair(new ShowPanelRunnable(this), new HidePanelRunnable(this));
   }

   public final void showPanel() {
      this.dimBackground.setVisible(true);
      // Clearing first stops any earlier scale or swell sequence that would otherwise keep running
      // alongside the new one.
      this.lifeBar.clearActions();
      this.rechargePanel.clearActions();
      // Snaps to 0.1, shows, grows back to full size over 0.5 s, then hands over to the repeating
      // swell from Effects.
      this.lifeBar.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.5F), Effects.repeatSwell()));
      this.rechargePanel.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.5F), Effects.repeatSwell()));
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      this.badge.setVisible(!GameRecord.rewardReady);
      // Example: at energy 0 of 5 the toggle, notice, timer group and base icon show while the
      // reward effect and side icon hide. At 3 of 5 the toggle and notice stay, but the reward
      // effect and side icon replace the timer group and base icon. At 5 of 5 the toggle and
      // notice hide too.
      boolean visible = GameRecord.energy < GameRecord.maxEnergy;
      this.discountButton.setVisible(visible);
      this.noticeIcon.setVisible(visible);
      visible = GameRecord.energy <= 0;
      this.timerGroup.setVisible(visible);
      this.lifeIconBase.setVisible(visible);
      visible = GameRecord.energy > 0;
      this.rewardEffect.setVisible(visible);
      this.lifeIconSide.setVisible(visible);
   }

   public final void playEntrance() {
      // Runs the task returned by Effects.pollFollowTask before the panel shows itself.
      Effects.pollFollowTask().run();
      this.showPanel();
      // Each row is hidden, shrunk to 0.2 in 0.01 s, shown, and grown to full size over 0.5 s, so
      // it pops in without a flash at full size.
      this.panelMiddle.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.2F, 0.2F, 0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.5F)));
      this.panelTop.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.2F, 0.2F, 0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.5F)));
      this.panelBottom.addAction(Actions.sequence(Actions.visible(false), Actions.scaleTo(0.2F, 0.2F, 0.01F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.5F)));
      // Starts the content 600 below, its own height, then rises to y 130 in 0.2 s and settles at
      // 150 with a 0.4 s spring.
      this.content.setPosition(10.0F, -600.0F);
      this.dimBackground.setVisible(true);
      MoveAction riseAction = TweenFactory.moveTo(10.0F, 130.0F, 0.2F);
      MoveAction settleAction = TweenFactory.moveTo(10.0F, 150.0F, 0.4F, TweenFactory.SPRING_MEDIUM);
      this.content.addAction(Actions.sequence(riseAction, settleAction));
      // Queues ExitPanelRunnable as a pending Effects task; StartButtonListener3 polls a pending
      // task before calling slideOut itself.
      Effects.addPendingTask(new ExitPanelRunnable(this));
   }
}
