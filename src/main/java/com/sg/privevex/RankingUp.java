/*
 * Builds and plays a rank-up overlay as a single reused Group. show rebuilds it through init from
 * the player's RankingPanel entry: init loads regions, lays out the star panel, title, stars group
 * and badge, and starts a chain of one-shot actions (panel intro, then ShowSequenceEndAction, then
 * ShowStarsAction, then ShowScoreAction). The star gain is GameRecord.totalStars() minus
 * savedStars, which refreshStars snapshots. So refreshStars belongs before stars are earned and
 * show after. A click on the badge (DismissListener) or the queued HideCallback runs onFinish and
 * removes the overlay.
 */
package com.sg.privevex;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Effects;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.SoundManager;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.a.b.tween.ScaleAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.wellevik.Hub;

public final class RankingUp extends Group {
   /**
    * One overlay is reused by every show call; init clears and rebuilds its contents each time.
    */
   private static RankingUp instance;
   private TextureRegion slotTexture;
   private TextureRegion gxTexture;
   private TextureRegion shuzissTexture;
   private TextureRegion shuzislTexture;
   private TextureRegion sixtyEightTexture;
   private TextureRegion gxndrphTexture;
   private TextureRegion pmssTexture;
   TextureRegion bgTexture;
   private TextureRegion badgeTexture;
   private TextureRegion rayTexture;
   private TextureRegion shuzi3Texture;
   private TextureRegion[] avatarFrames;
   private BitmapFont nameFont;
   private TextLabel nameLabel;
   NumberLabel starNumber;
   /**
    * Star-total snapshot taken by refreshStars. show never updates it, so the same gain is shown
    * again until refreshStars runs.
    */
   public static int savedStars;
   private ParticleActor starShine;
   Group ranksGroup;
   Group starsGroup;
   private Group panel;
   RegionImage glowImage;
   LayoutGroup promoteGroup;
   SpinningGlow fxGroup;
   /**
    * Optional callback run on dismissal by DismissListener or HideCallback; may be null.
    */
   Runnable onFinish;
   /**
    * Current star total; it is the end value of the counter animation.
    */
   int totalStars;
   /**
    * Stars gained since the snapshot. It scales both the counter duration and the random rank
    * spread.
    */
   int increment;

   private RankingUp() {
   }

   /**
    * Creates the instance on first use, rebuilds it and stores the callback after init. It returns
    * the group without adding it to any stage.
    */
   public static RankingUp show(Runnable callback, int mode) {
      System.err.println("RankingUp.show() is null" + (instance == null));
      if(instance == null) {
         instance = new RankingUp();
      }

      instance.init(RankingPanel.myEntry, mode);
      instance.onFinish = callback;
      return instance;
   }

   /**
    * Call before stars are earned; a later show animates from this snapshot up to the new total.
    */
   public static void refreshStars() {
      savedStars = GameRecord.totalStars();
   }

   private void init(RankEntry entry, int mode) {
      this.bgTexture = Assets.getRegion("bjg.png");
      this.slotTexture = Assets.findRegion("ui.pack", "sl");
      this.gxndrphTexture = Assets.findRegion("ui.pack", "gxndrph");
      this.pmssTexture = Assets.findRegion("ui.pack", "gxpmss");
      this.gxTexture = Assets.findRegion("ui.pack", "gxgx");
      this.shuzissTexture = Assets.findRegion("ui.pack", "shuziss");
      this.shuzislTexture = Assets.findRegion("ui.pack", "shuzisl");
      this.shuzi3Texture = Assets.findRegion("ui.pack", "shuzi3");
      this.badgeTexture = Assets.findRegion("ui.pack", "01");
      this.sixtyEightTexture = Assets.findRegion("ui.pack", "68");
      this.rayTexture = EffectKeys.subRegion(Assets.getRegion("141.png"), 0, 64, 77, 32);
      TextureRegion avatarSheet = Assets.getRegion("touxiang.png");
      // There are ten frames, so entry.avatarIndex must be 0 to 9.
      this.avatarFrames = new TextureRegion[10];

      // The avatar sheet holds two rows of five 75x75 frames
      for(int index = 0; index < 5; ++index) {
         this.avatarFrames[index] = EffectKeys.subRegion(avatarSheet, index * 75, 0, 75, 75);
         this.avatarFrames[index + 5] = EffectKeys.subRegion(avatarSheet, index * 75, 75, 75, 75);
      }

      this.nameFont = Assets.getFont("name.fnt");
      // Group.clear drops the children, actions and listeners from the previous show, including
      // the old EffectSpawnAction.
      this.clear();
      Effects.addPendingTask(new HideCallback(this));
      SoundManager.playSound("paimingup.ogg");
      this.fxGroup = new SpinningGlow(this);
      this.fxGroup.setPosition(-200.0F, -110.0F);
      this.fxGroup.setVisible(false);
      this.addActor(this.fxGroup);
      // For example, a snapshot of 40 and a total of 43 give an increment of 3.
      this.increment = GameRecord.totalStars() - savedStars;
      this.totalStars = GameRecord.totalStars();
      this.panel = new Group();
      this.panel.setSize(444.0F, 320.0F);
      RegionImage avatar = new RegionImage(this.avatarFrames[entry.avatarIndex]);
      avatar.setPosition(58.0F, 69.0F);
      this.panel.addActor(avatar);
      RegionImage slot = new RegionImage(this.slotTexture);
      this.panel.addActor(slot);
      this.nameLabel = new TextLabel(this.nameFont, entry.playerName, false);
      this.nameLabel.setPosition(159.0F, 106.0F);
      this.nameLabel.setColor(0.3686F, 0.0588F, 0.0F, 1.0F);
      this.panel.addActor(this.nameLabel);
      this.starNumber = new NumberLabel(this.shuzislTexture, savedStars, 0);
      this.starNumber.setPosition(158.0F, 132.0F);
      this.panel.addActor(this.starNumber);
      RegionImage markImage = new RegionImage(this.sixtyEightTexture);
      markImage.setPosition(280.0F, 120.0F);
      markImage.addAction(new AlignNumberAction(this));
      this.panel.addActor(markImage);
      // The panel starts at half scale, pivoting on its centre (half of 444x320), high up at
      // y=600. The sequence at the end slides it down to y=60 while it grows.
      this.panel.setOrigin(222.0F, 160.0F);
      this.panel.setScale(0.5F);
      this.panel.setPosition(25.0F, 600.0F);
      this.addActor(this.panel);
      ParticleActor[] spawnedEffects = new ParticleActor[4];
      // Four slots match the spawner's largest burst of four.
      this.addAction(new EffectSpawnAction(this, spawnedEffects));
      // Mode 0 selects the gxndrph title; any other mode selects the gxpmss one.
      TextureRegion titleTexture = mode != 0?this.pmssTexture:this.gxndrphTexture;
      this.glowImage = new RegionImage(titleTexture, titleTexture.getRegionWidth() / 2, titleTexture.getRegionHeight() / 2);
      this.glowImage.setPosition(240.0F, 700.0F);
      this.glowImage.setVisible(false);
      this.addActor(this.glowImage);
      // Base rank change: the snapshot's rank minus the current rank from RankUtil.scoreToRank,
      // before any random spread.
      int upData = RankUtil.scoreToRank(savedStars) - RankUtil.scoreToRank(this.totalStars);
      Gdx.app.debug("RankingUp.init", "upData:" + upData + "nextStars" + savedStars + " allStars:" + this.totalStars);
      int random;
      int upExceed;
      // The displayed rank gain gets a random spread that narrows as the star total grows
      if(this.totalStars < 60) {
         // Example: with increment 2 the spread is 1000 to 2000. With base 0, random 1500 and a
         // factor of 10, upExceed = 2*15*10 + 1500 = 1800.
         random = MathUtils.random(this.increment * 500, this.increment * 1000);
         upData += random;
         Gdx.app.debug("RankingUp.init", "upData:" + upData + " random:" + random);
         upExceed = (int)(this.increment * 15 * MathUtils.random(5.0F, 20.0F)) + upData;
         Gdx.app.debug("RankingUp.init", "upExceed:" + upExceed);
      } else if(this.totalStars < 403) {
         // The spread is symmetric here, so the sum is folded to its absolute value. For example,
         // base 0, increment 1 and random -250 give 250.
         random = MathUtils.random(this.increment * -400, this.increment * 400);
         upData += random;
         Gdx.app.debug("RankingUp.init", "upData:" + upData + " random:" + random);
         if(upData < 0) {
            upData = -upData;
         }

         upExceed = (int)(this.increment * 15 * MathUtils.random(5.0F, 12.0F)) + upData;
         Gdx.app.debug("RankingUp.init", "upExceed:" + upExceed);
      } else if(this.totalStars < 590) {
         random = MathUtils.random(this.increment * -100, this.increment * 100);
         upData += random;
         if(upData < 0) {
            upData = -upData;
         }

         upExceed = upData;
      } else {
         // At 590 stars and above, only the base rank difference is shown.
         upExceed = upData;
         random = 0;
      }

      System.out.println("RankingUp.init() increment" + this.increment + " :upData " + upData + " :random " + random);
      this.starsGroup = new Group();
      this.starsGroup.setSize(480.0F, 92.0F);
      this.starsGroup.setOrigin(240.0F, 46.0F);
      this.starsGroup.setScale(0.3F);
      // Stays hidden at 0.3 scale until ShowStarsAction pops it in.
      this.starsGroup.setVisible(false);
      this.starsGroup.setPosition(0.0F, 425.0F);
      this.addActor(this.starsGroup);
      RegionImage frameImage = new RegionImage(this.gxTexture);
      frameImage.setPosition(37.0F, 0.0F);
      this.starsGroup.addActor(frameImage);
      int rank = RankUtil.scoreToRank(this.totalStars);
      this.ranksGroup = new Group();
      NumberLabel rankNumber = new NumberLabel(this.shuzissTexture, rank, -6);
      float originX = rankNumber.getWidth();
      float originY = rankNumber.getHeight();
      // The origin sits at the label's centre, so the later swell scales in place. The x position
      // centres it on 232; a 60-wide label starts at 202.
      this.ranksGroup.setOrigin(originX / 2.0F, originY / 2.0F);
      this.ranksGroup.setPosition(232.0F - originX / 2.0F, -8.0F);
      this.ranksGroup.addActor(rankNumber);
      this.starsGroup.addActor(this.ranksGroup);
      // Only upExceed is displayed; upData feeds into it and into the log lines.
      NumberLabel exceedNumber = new NumberLabel(this.shuzi3Texture, upExceed, -8);
      float exceedWidth = exceedNumber.getWidth();
      exceedNumber.setOrigin(exceedWidth / 2.0F, exceedNumber.getHeight() / 2.0F);
      // Centred on x=270 the same way.
      exceedNumber.setPosition(270.0F - exceedWidth / 2.0F, 48.0F);
      this.starsGroup.addActor(exceedNumber);
      this.starShine = ParticleActor.obtain("starshan", Hub.effectAtlas);
      this.starShine.setPosition(240.0F, 46.0F);
      this.starsGroup.addActor(this.starShine);
      this.promoteGroup = new LayoutGroup();
      this.promoteGroup.setSize(185.0F, 65.0F);
      this.promoteGroup.setPosition(155.0F, 665.0F);
      this.promoteGroup.addActor(new RegionImage(this.badgeTexture));
      this.promoteGroup.addAt(new RegionImage(this.rayTexture), 45.0F, 12.0F);
      this.addActor(this.promoteGroup);
      // The origin is the centre of 185x65, so ShowScoreAction's growth from 0.3 expands in place.
      this.promoteGroup.setOrigin(92.5F, 32.5F);
      this.promoteGroup.setScale(0.3F);
      this.promoteGroup.setVisible(false);
      // Clicking the badge dismisses the overlay.
      this.promoteGroup.addListener(new DismissListener(this));
      MoveToAction moveIn = Actions.moveTo(25.0F, 60.0F, 0.35F, Interpolation.linear);
      ScaleToAction scaleIn = Actions.scaleTo(1.0F, 1.0F, 0.35F, Interpolation.linear);
      ScaleAction bounce = TweenFactory.scaleTo(1.2F, 1.2F, 0.2F, TweenFactory.SPRING_SLOW);
      ShowSequenceEndAction onShown = new ShowSequenceEndAction(this);
      // The panel slides and scales together for 0.35 s, then bounces toward 1.2, then
      // ShowSequenceEndAction starts the next stage.
      SequenceAction sequence = Actions.sequence(Actions.parallel(moveIn, scaleIn), bounce, onShown);
      this.panel.addAction(sequence);
   }

   public static boolean hasGainedStars() {
      // True only when stars were earned since the last refreshStars.
      return GameRecord.totalStars() - savedStars > 0;
   }

   /**
    * Same difference as increment in init; it is negative if the record total fell below the
    * snapshot.
    */
   public static int gainedStars() {
      return GameRecord.totalStars() - savedStars;
   }
}
