/*
 * Shows the challenge victory panel. open reuses a static instance, clears its old children and
 * rebuilds them: dimmer, board, close button, victory particles, title, score from Hub.baseScore,
 * a key animation and an OK button. It then drops the panel in, with WinSoundAction appended after
 * the tween. open also sets ChallengeScreen.unlockPending, sends a "挑战成功" data event and queues
 * HideWinDialogTask as the Effects pending task. hide stops the looped sound named by winSound,
 * slides the panel out, and then runs RunThenRemoveTask with the callback.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.DimOverlay;
import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.sg.raltaria.AnimationActor;
import com.sg.raltaria.AnimationCache;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;

import java.util.HashMap;

public final class ChallengeWinDialog extends Group {
   RegionImage starBurst;
   RegionImage glow;
   private String winSound = "win.ogg";
   /**
    * Everything except the dim overlay lives here, so the tweens move only this group.
    */
   private Group panel = new Group();
   private TextureRegion back;
   private TextureRegion buttonBase;
   private TextureRegion sheet;
   private TextureRegion titleBanner;
   private TextureRegion closeButton;
   private TextureRegion score;
   private TextureRegion number;
   private TextureRegion buttonBase2;
   private TextureRegion buttonBase3;
   private TextureRegion complete16;
   TextureRegion banner;
   private TextureRegion continueButton;
   TextureRegion directionDown;
   private TextureAtlas keyAtlas;
   private static ChallengeWinDialog instance;

   public ChallengeWinDialog() {
      this.back = Assets.getRegion("xinxiban.png");
      this.buttonBase = Assets.findRegion("ui.pack", "01");
      this.sheet = Assets.getRegion("141.png");
      // Cut from the 141.png sheet and shown on the OK button.
      this.titleBanner = EffectKeys.subRegion(this.sheet, 0, 64, 77, 32);
      this.closeButton = Assets.findRegion("ui.pack", "29");
      this.score = Assets.findRegion("ui.pack", "bigScore");
      this.number = Assets.findRegion("ui.pack", "shuzi8");
      this.buttonBase2 = Assets.findRegion("ui.pack", "11");
      this.buttonBase3 = Assets.findRegion("ui.pack", "gamestarttbgm015");
      this.banner = Assets.findRegion("ui.pack", "gamestarttbgm014");
      this.continueButton = Assets.findRegion("ui.pack", "gamestarttbgm012");
      this.directionDown = Assets.findRegion("ui.pack", "gamestarttbgm013");
      this.complete16 = Assets.findRegion("ui.pack", "tiaozhan4");
      this.keyAtlas = Assets.getAtlas("key.pack");
      // Loads the "key" animation data that open's keyAnimation refers to.
      AnimationCache.load("key");
   }

   public static ChallengeWinDialog open() {
      if(instance == null) {
         instance = new ChallengeWinDialog();
      }

      ChallengeWinDialog dialog = instance;
      // Clearing both groups keeps repeated opens from stacking actors from the previous show.
      dialog.clear();
      dialog.panel.clear();
      dialog.setSize(480.0F, 848.0F);
      Effects.addPendingTask(new HideWinDialogTask(dialog));
      DimOverlay overlay = new DimOverlay();
      overlay.setBounds(0.0F, 0.0F, 480.0F, 848.0F);
      overlay.setColor(0.0F, 0.0F, 0.0F, 0.6F);
      dialog.addActor(overlay);
      // Overwritten at the drop-in step below; this position only matters until then.
      dialog.panel.setPosition(10.0F, 130.0F);
      dialog.addActor(dialog.panel);
      RegionImage board = new RegionImage(dialog.back);
      dialog.panel.addActor(board);
      PressableImage close = new PressableImage(dialog.closeButton);
      close.setPosition(369.0F, 22.0F);
      dialog.panel.addActor(close);
      close.addListener(new PurchaseButtonListener(dialog));
      Actor victoryEffect = ParticleActor.obtain("victory", Hub.effectAtlas);
      victoryEffect.setPosition(240.0F, 35.0F);
      dialog.panel.addActor(victoryEffect);
      // Set on every open, whatever the index.
      ChallengeScreen.unlockPending = true;
      // When selectedIndex is 2, baseTime keeps its old value; otherwise it becomes the current
      // time and is printed.
      if(ChallengeScreen.selectedIndex != 2) {
         GameRecord.baseTime = GameRecord.currentTime();
         System.out.println("ChallengeFailUI.init()" + GameRecord.baseTime);
      }

      RegionImage completeTitle = new RegionImage(dialog.complete16);
      // Centres within 460 units: a title 100 wide lands at x 180.
      completeTitle.setPosition((460.0F - completeTitle.getWidth()) / 2.0F, 290.0F);
      dialog.panel.addActor(completeTitle);
      dialog.starBurst = new RegionImage(dialog.buttonBase3);
      dialog.starBurst.setPosition(166.5F, 130.0F);
      dialog.panel.addActor(dialog.starBurst);
      dialog.glow = new RegionImage(dialog.continueButton);
      dialog.glow.setPosition(198.5F, 152.0F);
      dialog.panel.addActor(dialog.glow);
      RegionImage scoreBack = new RegionImage(dialog.buttonBase2);
      scoreBack.setPosition((480.0F - scoreBack.getWidth()) / 2.0F, 386.0F);
      dialog.panel.addActor(scoreBack);
      Group scoreGroup = new Group();
      scoreGroup.addActor(new RegionImage(dialog.score));
      NumberLabel scoreLabel = new NumberLabel(dialog.number, Hub.baseScore, "", 0, 1);
      scoreLabel.setPosition(78.0F, 16.0F);
      scoreGroup.addActor(scoreLabel);
      // Treats the score group as the label width plus 77; for a label 60 wide, x is (480 - 60 -
      // 77) / 2 = 171.5.
      scoreGroup.setPosition((480.0F - scoreLabel.getWidth() - 77.0F) / 2.0F, 405.0F);
      dialog.panel.addActor(scoreGroup);
      AnimationActor keyAnimation = new AnimationActor();
      keyAnimation.setAtlas(dialog.keyAtlas);
      keyAnimation.setAnimation("key", "g_1");
      keyAnimation.setPosition(230.0F, 347.0F);
      dialog.panel.addActor(keyAnimation);
      // UnlockCallback gets both the dialog and the animation to react to the key animation.
      keyAnimation.setListener(new UnlockCallback(dialog, keyAnimation));
      LayoutGroup okButton = new LayoutGroup();
      okButton.setBounds(148.0F, 484.0F, 171.0F, 68.0F);
      okButton.addActor(new RegionImage(dialog.buttonBase));
      okButton.addAt(new RegionImage(dialog.titleBanner), 46.0F, 10.0F);
      dialog.panel.addActor(okButton);
      okButton.addListener(new CancelButtonListener(dialog));
      // Start off screen, drop to y 130 in 0.4 s, spring to 150 over 0.8 s with SPRING_FASTEST,
      // then run WinSoundAction.
      dialog.panel.setPosition(10.0F, -600.0F);
      MoveAction dropIn = TweenFactory.moveTo(10.0F, 130.0F, 0.4F);
      MoveAction settle = TweenFactory.moveTo(10.0F, 150.0F, 0.8F, TweenFactory.SPRING_FASTEST);
      dialog.panel.addAction(Actions.sequence(dropIn, settle, new WinSoundAction()));
      // One-based rank: indexes 36 to 51 give 1, and 52 gives 2.
      int rankNumber = (RankChoose.currentIndex - 36) / 16 + 1;
      HashMap eventData = new HashMap();
      eventData.put("rank", "" + rankNumber);
      eventData.put("index", "" + ChallengeScreen.selectedIndex);
      RewardHub.getSession().onData("挑战成功", eventData);
      return dialog;
   }

   public final void hide(Runnable callback) {
      // Clearing first stops an unfinished drop-in tween from competing with the slide-out.
      this.panel.clearActions();
      if(this.winSound != null) {
         SoundManager.stopLoop(this.winSound);
      }

      // Slides to y -600 in 0.4 s before RunThenRemoveTask runs with the callback.
      MoveAction slideOut = TweenFactory.moveTo(10.0F, -600.0F, 0.4F);
      RunnableAction removeAction = Actions.run(new RunThenRemoveTask(this, callback));
      this.panel.addAction(Actions.sequence(slideOut, removeAction));
   }
}
