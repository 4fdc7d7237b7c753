/*
 * Builds a full-screen result dialog over a 60% black dimmer. It holds a board with a header, a
 * top-right button, and a result image chosen by failed and Hub.level.limit. It also shows a score
 * readout with a badge and a check or cross, an optional tab strip built from Hub.grid, and a
 * continue button. The level picks stepId, which indexes GameRecord.counters to decide whether a
 * discounted continue image appears. slotOffsets plus that discount give the slot handed to the
 * continue button's LevelClickListener. The constructor only lays things out; slideIn and slideOut
 * animate contentGroup in and out.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TintedActor;

public final class AddStepDialog extends Group {
   /**
    * Row into GameRecord.counters and, minus 9, the index into slotOffsets: 9 for level 1 or
    * below, level + 11 otherwise.
    */
   int stepId = 9;
   private int level;
   int pendingStep = -1;
   /**
    * Indexed by stepId - 9, so only index 0 (stepId 9) and indexes 4 to 7 (levels 2 to 5) are
    * reached; a level above 5 gives an index past 7 and the lookup throws.
    */
   private int[] slotOffsets = new int[]{7, -1, -1, -1, 8, 9, 6, -1};
   private boolean failed;
   PopupCallback listener;
   private boolean hasCoins;
   private TextureRegion tipBoardRegion;
   private TextureRegion headerRegion;
   private TextureRegion buttonRegion;
   private TextureRegion resultRegion;
   TextureRegion closeRegion;
   private TextureRegion digitsRegion;
   private TextureRegion bonusDigitsRegion;
   TextureRegion checkRegion;
   TextureRegion crossRegion;
   private TextureRegion badgeRegion;
   Group contentGroup;
   private NumberLabel numberLabel;
   private TextureRegion continueRegion;
   boolean doubleReward;

   public AddStepDialog(int level, boolean failed, PopupCallback listener) {
      // Added to the slot offset; lowered when the discounted continue button is shown
      int extraOffset = 0;
      this.level = level;
      this.failed = failed;
      this.listener = listener;
      // A positive Hub.level.limit keeps the default result image; when it is zero or less, the
      // second image is used unless failed is set.
      this.hasCoins = Hub.level.limit > 0;
      this.tipBoardRegion = Assets.getRegion("tishiban.png");
      this.headerRegion = Assets.findRegion("ui.pack", "67");
      this.buttonRegion = Assets.findRegion("ui.pack", "30");
      this.resultRegion = Assets.findRegion("ui.pack", "shibaitishi1");
      // failed takes precedence: with it set, hasCoins does not affect the image.
      if(this.failed) {
         this.resultRegion = Assets.findRegion("ui.pack", "baozha");
      } else if(!this.hasCoins) {
         this.resultRegion = Assets.findRegion("ui.pack", "shibaitishi2");
      }

      this.closeRegion = Assets.findRegion("ui.pack", "12");
      this.digitsRegion = Assets.findRegion("ui.pack", "shuzi9");
      this.bonusDigitsRegion = Assets.findRegion("ui.pack", "shuzi11");
      this.checkRegion = Assets.findRegion("ui.pack", "gou");
      this.crossRegion = Assets.findRegion("ui.pack", "cha");
      this.badgeRegion = Assets.findRegion("ui.pack", "68");
      this.clear();
      this.setSize(480.0F, 848.0F);
      TintedActor dimmer = new TintedActor();
      dimmer.setSize(480.0F, 848.0F);
      dimmer.setColor(0.0F, 0.0F, 0.0F, 0.6F);
      this.addActor(dimmer);
      this.contentGroup = new Group();
      this.contentGroup.setPosition(0.0F, 100.0F);
      this.addActor(this.contentGroup);
      RegionImage board = new RegionImage(this.tipBoardRegion);
      this.contentGroup.addActor(board);
      RegionImage header = new RegionImage(this.headerRegion);
      header.setPosition(102.0F, -10.0F);
      this.contentGroup.addActor(header);
      PressableImage closeButton = new PressableImage(this.buttonRegion);
      closeButton.setPosition(431.0F, 34.0F);
      this.contentGroup.addActor(closeButton);
      closeButton.addListener(new StartButtonListener2(this));
      // Registers a DeferredShow for this dialog on the Effects pending-task queue while the
      // layout is still being built.
      Effects.addPendingTask(new DeferredShow(this));
      RegionImage result = new RegionImage(this.resultRegion);
      // 240 is the horizontal centre of the 480-wide dialog, so this centres the image; e.g. a
      // width of 200 gives x = 140.
      result.setPosition(240.0F - result.getWidth() / 2.0F, 90.0F);
      this.contentGroup.addActor(result);
      // The text is score and target joined by "/", e.g. 120 and 300 give "120/300".
      this.numberLabel = new NumberLabel(this.digitsRegion, Hub.baseScore + "/" + Hub.level.scores[0], "/", -5, 4);
      this.numberLabel.setPosition(240.0F, 152.0F);
      this.contentGroup.addActor(this.numberLabel);
      RegionImage badge = new RegionImage(this.badgeRegion);
      // The badge's right edge lands at 240 - labelWidth / 2, left of the label; e.g. a label 100
      // wide and a badge 40 wide give x = 150.
      badge.setPosition(240.0F - this.numberLabel.getWidth() / 2.0F - badge.getWidth(), 130.0F);
      this.contentGroup.addActor(badge);
      String stars = Hub.grid.toString();
      // The tab strip appears only when Hub.grid prints a non-empty text without "star:"; the text
      // is split on commas, e.g. "a,b,c" gives three parts.
      if(stars.length() > 0 && !stars.contains("star:")) {
         NumberLabel starLabel = new NumberLabel(this.bonusDigitsRegion, 0, "/", -4, 3);
         String[] starParts = stars.split(",");
         System.out.println("-----------------------   " + starParts.length);
         TabStrip tabStrip = new TabStrip(this, starParts, starLabel);
         tabStrip.setPosition(122.0F, 191.0F);
         this.contentGroup.addActor(tabStrip);
      }

      // A check is shown once the score reaches scores[0], otherwise a cross. Either one sits 5
      // units right of 240 + labelWidth / 2.
      if(Hub.baseScore >= Hub.level.scores[0]) {
         RegionImage check = new RegionImage(this.checkRegion);
         check.setPosition(this.numberLabel.getWidth() / 2.0F + 240.0F + 5.0F, 140.0F);
         this.contentGroup.addActor(check);
      } else {
         RegionImage cross = new RegionImage(this.crossRegion);
         cross.setPosition(this.numberLabel.getWidth() / 2.0F + 240.0F + 5.0F, 140.0F);
         this.contentGroup.addActor(cross);
      }

      this.stepId = 9;
      // e.g. level 3 gives stepId 14, which is slotOffsets index 5.
      if(this.level > 1) {
         this.stepId = this.level + 11;
      }

      this.continueRegion = Assets.findRegion("ui.pack", "jixu" + this.level);
      this.doubleReward = false;
      // The discount needs counter column 0 at most zero, column 2 exactly zero, and stepId 9
      // (level 1 or below); then the "a" variant of the continue image is loaded.
      if(GameRecord.counters[this.stepId][0] <= 0 && GameRecord.counters[this.stepId][2] == 0) {
         switch(this.stepId) {
         case 9:
            this.doubleReward = true;
            this.continueRegion = Assets.findRegion("ui.pack", "jixu" + this.level + "a");
            break;
         default:
            break;
         }
      }

      LayoutGroup continueButton = new LayoutGroup();
      RegionImage continueImage = new RegionImage(this.continueRegion);
      continueButton.addAt(continueImage, 0.0F, 0.0F);
      continueButton.setSize(continueImage.getWidth(), continueImage.getHeight());
      // Centred on x = 240 like the result image, at y = 302.
      continueButton.setPosition(240.0F - continueImage.getWidth() / 2.0F, 302.0F);
      this.contentGroup.addActor(continueButton);
      // The effect actor at (330, 328) shows only when GameRecord.rewardReady is false, counter
      // column 0 is at most zero, and no discount is shown.
      if(!GameRecord.rewardReady && GameRecord.counters[this.stepId][0] <= 0 && !this.doubleReward) {
         boolean rewardReady = GameRecord.rewardReady;
         Actor effect = MainUi.createEffectActor(330, 328);
         this.contentGroup.addActor(effect);
      }

      if(this.doubleReward) {
         AtlasRegion discountRegion = Assets.findRegion("ui.pack", "2zhe");
         // The discount tag overlaps the button's corner: 30 units in from its right edge and 30
         // below its origin.
         continueButton.addAt(new RegionImage(discountRegion), continueImage.getWidth() - 30.0F, -30.0F);
         switch(this.stepId) {
         case 9:
            extraOffset = -1;
            break;
         default:
            break;
         }
      }

      // Examples: level 1 gives 7, or 6 with the discount; level 2 gives 8; level 4 gives 6; level
      // 5 gives -1.
      int slot = this.slotOffsets[this.stepId - 9] + extraOffset;
      System.out.println("AddStepUI.init()" + this.stepId + " : " + slot);
      continueButton.addListener(new LevelClickListener(this, slot));
   }

   /**
    * Starts contentGroup 600 units below, moves it to y = 180 in 0.2 s, then to y = 200 over 0.4 s
    * with the TweenFactory spring; this replaces the constructor's y = 100.
    */
   public final void slideIn() {
      this.contentGroup.setPosition(0.0F, -600.0F);
      MoveAction rise = TweenFactory.moveTo(0.0F, 180.0F, 0.2F);
      MoveAction settle = TweenFactory.moveTo(0.0F, 200.0F, 0.4F, TweenFactory.SPRING_MEDIUM);
      this.contentGroup.addAction(Actions.sequence(rise, settle));
   }

   /**
    * Keeps contentGroup's x and drops it to y = -450 over 0.3 s with accelerating pow2In easing;
    * only after that move does the RunAndRemoveAction built from this dialog and onDone run.
    */
   public final void slideOut(Runnable onDone) {
      MoveToAction moveAway = Actions.moveTo(this.contentGroup.getX(), -450.0F, 0.3F, Interpolation.pow2In);
      RunAndRemoveAction finish = new RunAndRemoveAction(this, onDone);
      this.contentGroup.addAction(Actions.sequence(moveAway, finish));
   }
}
