/*
 * Builds the star-milestone reward popup. show picks the first tier whose star threshold is unmet
 * or whose reward is unclaimed, then fills a sliding panel with that tier's item, amount, progress
 * bar and either a claim or a star button, and adds the single instance to the top layer. The
 * three per-tier arrays are all indexed by that tier. Claiming calls playExitAnimation, whose
 * action sequence slides the panel away, starts playItemReveal through ShowItemAction, waits, then
 * lets ClaimRewardAction grant the bonus and close. The close listener and RewardPanelCloser
 * dismiss the panel without a grant.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.EffectActor;
import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;

public final class LevelRewardPanel extends Group {
   /**
    * Single shared panel, created on the first show and rebuilt on each later call.
    */
   private static LevelRewardPanel instance;
   /**
    * Callback from show; ClaimRewardAction runs it after the reward is granted, and the close
    * paths never run it.
    */
   Runnable onClose;
   /**
    * Tier chosen by show; package-visible because ProgressBarActor and ClaimRewardAction read it.
    */
   int levelIndex;
   private int starCount;
   private TextureRegion frontIcon;
   private TextureRegion backIcon;
   private RegionImage itemBgImage;
   private RegionImage itemIconImage;
   private RegionImage itemFrameImage;
   private RegionImage starImage;
   private String messageText;
   private NumberLabel countLabel;
   private ProgressBarActor progressBar;
   private Group panel = new Group();
   /**
    * Per-tier tables with 23 entries each, indexed by levelIndex: amounts passed to
    * GameRecord.applyBonus, item ids used for GameData.items and the "dj" icon names, and the
    * total stars each tier needs, rising from 30 to 603.
    */
   final int[] rewardAmounts = new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
   final int[] rewardIds = new int[]{7, 1, 3, 2, 5, 8, 12, 2, 3, 7, 12, 1, 5, 3, 6, 7, 2, 12, 5, 1, 8, 6, 3};
   final int[] starThresholds = new int[]{30, 51, 72, 96, 123, 150, 180, 210, 246, 270, 288, 308, 336, 363, 390, 420, 448, 472, 500, 530, 555, 576, 603};
   /**
    * Shared by the close image and the star button, so both dismiss the panel the same way.
    */
   ClickListener closeListener = new CloseClickListener2(this);
   private BitmapFont font;
   private TextureRegion starTexture;
   private TextureRegion digitTexture;
   TextureRegion progressBgTexture;
   private TextureRegion progressFillTexture;
   private TextureRegion starBgTexture;
   private TextureRegion starSpinTexture;
   private TextureRegion claimTexture;
   private TextureRegion closeTexture;

   public LevelRewardPanel() {
      this.setSize(480.0F, 848.0F);
      this.font = Assets.getFont("teach.fnt");
      this.starTexture = Assets.findRegion("ui.pack", "xxxx");
      this.digitTexture = Assets.findRegion("ui.pack", "shuzi8");
      this.progressBgTexture = Assets.findRegion("mainui.pack", "jindu1");
      this.progressFillTexture = Assets.findRegion("mainui.pack", "jindu2");
      this.starBgTexture = Assets.findRegion("ui.pack", "03");
      this.starSpinTexture = Assets.findRegion("mainui.pack", "zanxingxing");
      this.claimTexture = Assets.findRegion("mainui.pack", "lingqu");
      this.closeTexture = Assets.findRegion("ui.pack", "30");
   }

   public static LevelRewardPanel show(Runnable callback) {
      if(instance == null) {
         instance = new LevelRewardPanel();
      }

      Effects.pollFollowTask().run();
      instance.onClose = callback;
      LevelRewardPanel rewardPanel = instance;
      // Removes the actors from the previous show(), panel's too, because the instance is reused.
      rewardPanel.clear();
      rewardPanel.panel.clear();
      // Queues a RewardPanelCloser with Effects.addPendingTask; both dismiss paths call
      // Effects.pollPendingTask before removing the panel themselves.
      Effects.addPendingTask(new RewardPanelCloser(rewardPanel));
      rewardPanel.starCount = GameRecord.totalStars();

      // stops at the first tier that is out of reach or not yet claimed
      for(int index = 0; index < rewardPanel.starThresholds.length; ++index) {
         rewardPanel.levelIndex = index;
         if(rewardPanel.starThresholds[index] > rewardPanel.starCount || GameRecord.itemCounts[index] == 0) {
            break;
         }
      }

      // Black mask at 0.6 alpha over the whole 480x848 screen, behind the sliding panel.
      TintedActor mask = new TintedActor();
      mask.size(480.0F, 848.0F);
      mask.setPosition(0.0F, 0.0F);
      mask.setColor(0.0F, 0.0F, 0.0F, 0.6F);
      rewardPanel.addActor(mask);
      rewardPanel.panel.setSize(480.0F, 550.0F);
      // Icon regions are the item's name with an "a" or "c" suffix, looked up in ui.pack.
      String frontName = GameData.items[rewardPanel.rewardIds[rewardPanel.levelIndex]].name + "a";
      String backName = GameData.items[rewardPanel.rewardIds[rewardPanel.levelIndex]].name + "c";
      rewardPanel.frontIcon = Assets.findRegion("ui.pack", frontName);
      rewardPanel.backIcon = Assets.findRegion("ui.pack", backName);
      Image board = new Image(Assets.getRegion("tishiban.png"));
      board.setPosition(0.0F, 20.0F);
      rewardPanel.panel.addActor(board);
      Image title = new Image(Assets.findRegion("mainui.pack", "jianglilingqu"));
      title.setPosition(240.0F - title.getWidth() / 2.0F, 10.0F);
      rewardPanel.panel.addActor(title);
      rewardPanel.itemBgImage = new RegionImage(Assets.findRegion("ui.pack", "itemBG"));
      rewardPanel.itemBgImage.setPosition(151.0F, 90.0F);
      rewardPanel.panel.addActor(rewardPanel.itemBgImage);
      rewardPanel.itemIconImage = new RegionImage(rewardPanel.frontIcon);
      rewardPanel.itemIconImage.setPosition(179.0F, 116.0F);
      rewardPanel.panel.addActor(rewardPanel.itemIconImage);
      rewardPanel.itemFrameImage = new RegionImage(rewardPanel.backIcon);
      rewardPanel.itemFrameImage.setPosition(180.0F, 219.0F);
      rewardPanel.panel.addActor(rewardPanel.itemFrameImage);
      rewardPanel.starImage = new RegionImage(rewardPanel.starTexture);
      rewardPanel.starImage.setPosition(270.0F, 195.0F);
      rewardPanel.panel.addActor(rewardPanel.starImage);
      rewardPanel.countLabel = new NumberLabel(rewardPanel.digitTexture, rewardPanel.rewardAmounts[rewardPanel.levelIndex], "", 0, 0);
      rewardPanel.countLabel.setPosition(295.0F, 190.0F);
      rewardPanel.panel.addActor(rewardPanel.countLabel);
      rewardPanel.messageText = "获得" + rewardPanel.starThresholds[rewardPanel.levelIndex] + "颗星星可以领取";
      TextLabel messageLabel = new TextLabel(rewardPanel.font, rewardPanel.messageText, false, HAlignment.CENTER);
      messageLabel.setColor(0.0F, 0.003921569F, 0.40392157F, 1.0F);
      messageLabel.setScale(0.6F);
      messageLabel.setPosition(240.0F, 280.0F);
      rewardPanel.panel.addActor(messageLabel);
      rewardPanel.progressBar = new ProgressBarActor(rewardPanel, rewardPanel.progressFillTexture);
      rewardPanel.progressBar.setPosition(124.0F, 300.0F);
      ProgressBarActor bar = rewardPanel.progressBar;
      float stars = (float)rewardPanel.starCount;
      int levelAtStart = rewardPanel.levelIndex;
      // The bar's crop is computed only now, after levelIndex is fixed, because setProgress reads
      // the threshold at that index.
      ProgressBarActor.setProgress(bar, stars);
      rewardPanel.panel.addActor(rewardPanel.progressBar);
      // Reads as earned over needed, e.g. "51/72"; the earned count is not capped at the
      // threshold.
      TextLabel progressLabel = new TextLabel(rewardPanel.font, rewardPanel.starCount + "/" + rewardPanel.starThresholds[rewardPanel.levelIndex], false, HAlignment.CENTER);
      progressLabel.setSize(80.0F, 20.0F);
      progressLabel.setOriginX(40.0F);
      progressLabel.setPosition(200.0F, 320.0F);
      progressLabel.setColor(0.0F, 0.003921569F, 0.40392157F, 1.0F);
      progressLabel.setScale(0.6F);
      rewardPanel.panel.addActor(progressLabel);
      LayoutGroup starButton = new LayoutGroup();
      starButton.addActor(new RegionImage(rewardPanel.starBgTexture));
      starButton.addAt(new RegionImage(rewardPanel.starSpinTexture), 14.0F, 16.0F);
      starButton.setOrigin(75.0F, 33.0F);
      starButton.setPosition(165.0F, 340.0F);
      LayoutGroup claimButton = new LayoutGroup();
      claimButton.addActor(new RegionImage(rewardPanel.starBgTexture));
      claimButton.addAt(new RegionImage(rewardPanel.claimTexture), 44.0F, 16.0F);
      claimButton.setOrigin(75.0F, 33.0F);
      claimButton.setPosition(165.0F, 340.0F);
      // Claim button when the chosen tier's threshold is met, otherwise the star button, which
      // only closes the panel; at index 22 the last threshold is checked directly.
      if(rewardPanel.levelIndex < 22) {
         if(rewardPanel.starCount >= rewardPanel.starThresholds[rewardPanel.levelIndex]) {
            rewardPanel.panel.addActor(claimButton);
         } else {
            rewardPanel.panel.addActor(starButton);
         }
      } else if(rewardPanel.starCount >= rewardPanel.starThresholds[22]) {
         rewardPanel.panel.addActor(claimButton);
      } else {
         rewardPanel.panel.addActor(starButton);
      }

      // Both listeners are attached, but only the button added above has a parent and can receive
      // clicks.
      claimButton.addListener(new ClaimClickListener(rewardPanel));
      starButton.addListener(rewardPanel.closeListener);
      RegionImage closeImage = new RegionImage(rewardPanel.closeTexture);
      closeImage.setPosition(430.0F, 50.0F);
      rewardPanel.panel.addActor(closeImage);
      closeImage.addListener(rewardPanel.closeListener);
      rewardPanel.addActor(rewardPanel.panel);
      // Starts just above the 848-pixel-tall screen, slides down to y 160 in 0.2 s, then springs
      // to 180 over 0.4 s.
      instance.panel.setPosition(0.0F, 850.0F);
      MoveAction slideIn = TweenFactory.moveTo(0.0F, 160.0F, 0.2F);
      MoveAction settle = TweenFactory.moveTo(0.0F, 180.0F, 0.4F, TweenFactory.SPRING_MEDIUM);
      instance.panel.addAction(Actions.sequence(slideIn, settle));
      SceneManager.addToLayer(LayerKind.top, instance);
      return instance;
   }

   /**
    * Builds a temporary group at the claim button's spot with the reward item, its star and
    * amount, and a particle effect; starImage and countLabel now point at these new actors.
    */
   public final void playItemReveal() {
      Group itemGroup = new Group();
      itemGroup.setSize(150.0F, 150.0F);
      itemGroup.setOrigin(75.0F, 75.0F);
      itemGroup.setVisible(false);
      AtlasRegion region = Assets.findRegion("ui.pack", "dj" + this.rewardIds[this.levelIndex]);
      RegionImage itemImage = new RegionImage(region);
      itemImage.setOrigin(itemImage.getWidth() / 2.0F, itemImage.getHeight() / 2.0F);
      itemGroup.addActor(itemImage);
      this.starImage = new RegionImage(this.starTexture);
      this.starImage.setPosition(110.0F, 100.0F);
      itemGroup.addActor(this.starImage);
      this.countLabel = new NumberLabel(this.digitTexture, this.rewardAmounts[this.levelIndex], "", 0, 0);
      this.countLabel.setPosition(133.0F, 95.0F);
      itemGroup.addActor(this.countLabel);
      EffectActor effect = new EffectActor("daojujiesuo/get.p", 3);
      effect.place(itemGroup, 75.0F, 75.0F);
      // The knock is timed from itemIconImage, which sits in the slid-away panel but is still on
      // stage and keeps running actions.
      this.itemIconImage.addAction(Actions.sequence(Actions.delay(0.5F), Actions.run(new KnockSoundRunnable(this))));
      itemGroup.setPosition(165.0F, 349.0F);
      // Shrink to 0.1 in 0.1 s while hidden, show, grow to full in 0.3 s, hold 1.2 s, shrink in
      // 0.3 s and remove: 1.9 s in all, inside the 2.0 s wait before ClaimRewardAction.
      itemGroup.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.1F), Actions.visible(true), Actions.scaleTo(1.0F, 1.0F, 0.3F), Actions.delay(1.2F), Actions.scaleTo(0.1F, 0.1F, 0.3F), Actions.removeActor()));
      this.addActor(itemGroup);
   }

   /**
    * The slide-up ends before the reveal starts, and the 2-second delay lets the reveal finish
    * before ClaimRewardAction removes the panel.
    */
   public final void playExitAnimation() {
      this.panel.addAction(Actions.sequence(Actions.moveTo(0.0F, 850.0F, 0.2F), new ShowItemAction(this), Actions.delay(2.0F), new ClaimRewardAction(this)));
   }
}
