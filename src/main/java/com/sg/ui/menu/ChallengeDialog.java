/*
 * Builds one reusable modal panel over a 60% black dimmer with three stacked buttons: battle,
 * direct pass for coins and team. The constructor lays everything out once and attaches the button
 * and close listeners. open reuses the static instance, drops the content in with a two-stage
 * tween, and picks a random mascot atlas together with its matching two-line message. It also
 * stores the team array and queues ResetDialogTask as the Effects pending task. slideOut is the
 * shared exit used by each listener; it runs an optional callback and then removes the dialog.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.ClipGroup;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.RankChoose;
import com.sg.brironor.tutorial.common.LabelGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;
import com.sg.brironor.tutorial.common.TintedActor;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;

public final class ChallengeDialog extends Group {
   /**
    * Effect actor on the direct-pass button; open shows it only while GameRecord.rewardReady is
    * false.
    */
   Actor toggleActor;
   Group battleButton;
   Group teamButton;
   /**
    * Replaced on every open; ChallengeStartTask reads slots 0 to 2, so the array needs at least
    * three entries before a direct pass.
    */
   int[] team;
   private TextureAtlas atlas;
   private AnimationActor mascot;
   private String atlasName;
   private TextLabel line2Label;
   private TextLabel line1Label;
   private TextureRegion infoBoard;
   private TextureRegion iconA;
   private TextureRegion closeButton;
   /**
    * Package-private because MarkerActor draws this region.
    */
   TextureRegion backLight;
   private TextureRegion slotFrame;
   private TextureRegion slotFrame2;
   private TextureRegion battleIcon;
   private TextureRegion challengeIcon;
   private TextureRegion teamIcon;
   private TextureRegion mascotFrame;
   Group challengeButton;
   public TintedActor dimmer;
   /**
    * Holds everything except the dimmer, so the tweens move the panel while the dimmer stays in
    * place.
    */
   Group content = new Group();
   /**
    * Created on the first open and reused afterwards; ResetDialogTask reads it, so open must run
    * before that task.
    */
   public static ChallengeDialog instance;
   /**
    * Indexed [pack][variant][row]: the first index is the pack's position in
    * RankChoose.animalPacks, so that array may have at most four entries; the second index is 0 or
    * 1; the third holds the two label rows.
    */
   private static String[][][] messages = new String[][][]{{{"嘻嘻！加油吧，胜利就在", "眼前"}, {"你太棒了，目标离我们又", "靠近了一步。"}}, {{"朝着宝石前进，让我们一", "起去打倒那小偷~"}, {"夺回宝石大作战！让那小", "偷瞧瞧我们的厉害。"}}, {{"哇哦！你的勇气让萌萌胆", "小的小兔也充满了斗志。"}, {"小兔欢快的掌声会为你带", "来满满的信心，加油哦~"}}, {{"我的歌声会带给你好运，", "向着目标进击。啦啦啦~"}, {"我要高声歌唱，胜利是属", "于你的。"}}};

   public ChallengeDialog() {
      this.infoBoard = Assets.getRegion("xinxiban.png");
      this.iconA = Assets.findRegion("ui.pack", "44");
      this.closeButton = Assets.findRegion("ui.pack", "29");
      this.backLight = Assets.getRegion("beiguang.png");
      this.slotFrame = Assets.findRegion("ui.pack", "08");
      this.slotFrame2 = Assets.findRegion("ui.pack", "09");
      this.battleIcon = Assets.findRegion("mainui.pack", "qiuzhubig");
      this.challengeIcon = Assets.findRegion("mainui.pack", "anniuzi2");
      this.teamIcon = Assets.findRegion("mainui.pack", "tiaozhan");
      this.mascotFrame = Assets.findRegion("ui.pack", "73");
      // MathUtils.random(n) is inclusive of n, so length - 1 keeps the index in range; open picks
      // a pack again anyway.
      this.atlasName = RankChoose.animalPacks[MathUtils.random(RankChoose.animalPacks.length - 1)];
      this.atlas = Assets.getAtlas(this.atlasName + ".pack");
      this.setSize(480.0F, 848.0F);
      this.dimmer = new TintedActor();
      this.dimmer.setSize(480.0F, 848.0F);
      this.dimmer.setColor(0.0F, 0.0F, 0.0F, 0.6F);
      this.addActor(this.dimmer);
      this.addActor(this.content);
      RegionImage board = new RegionImage(this.infoBoard);
      this.content.addActor(board);
      RegionImage icon = new RegionImage(this.iconA);
      icon.setPosition(108.0F, 15.0F);
      this.content.addActor(icon);
      PressableImage close = new PressableImage(this.closeButton);
      close.setPosition(369.0F, 22.0F);
      this.content.addActor(close);
      // StartBattleListener closes the dialog on touch down and passes no callback to slideOut.
      close.addListener(new StartBattleListener(this));
      MarkerActor marker = new MarkerActor(this);
      marker.setPosition(240.0F, 308.0F);
      RegionImage frame = new RegionImage(this.mascotFrame);
      frame.setPosition(148.0F, 84.0F);
      this.content.addActor(frame);
      BitmapFont font = Assets.getFont("teach.fnt");
      LabelGroup labels = new LabelGroup();
      labels.clear();
      // The starting text equals messages[2][0]; open always replaces it.
      this.line1Label = new TextLabel(font, "哇哦！你的勇气让萌萌胆", false);
      this.line1Label.setColor(0.0F, 0.06666667F, 0.4117647F, 1.0F);
      labels.addActor(this.line1Label);
      this.line2Label = new TextLabel(font, "小的小兔也充满了斗志。", false);
      this.line2Label.setColor(0.0F, 0.06666667F, 0.4117647F, 1.0F);
      // Offset of 35 before the group's 0.65 scale, so about 22.75 units once drawn.
      this.line2Label.setY(35.0F);
      labels.addActor(this.line2Label);
      labels.setScale(0.65F);
      labels.setPosition(164.0F, 115.0F);
      this.content.addActor(labels);
      this.mascot = new AnimationActor();
      this.mascot.setPosition(236.0F, 308.0F);
      ClipGroup clip = new ClipGroup();
      // Restricts the mascot's drawing to a 480 by 440 rectangle of the content.
      clip.setClip(0.0F, 0.0F, 480.0F, 440.0F);
      clip.addActor(this.mascot);
      this.content.addActor(clip);
      this.battleButton = new Group();
      // All three buttons are 310 by 68 at x 88, spaced 60 apart on y (400, 460, 520); the origin
      // at their centre (155, 34) makes the listeners' 0.9 scale shrink them about the middle.
      this.battleButton.setBounds(88.0F, 400.0F, 310.0F, 68.0F);
      this.battleButton.setOrigin(155.0F, 34.0F);
      RegionImage battleImage = new RegionImage(this.battleIcon);
      battleImage.setPosition(95.0F, 13.0F);
      this.battleButton.addActor(new RegionImage(this.slotFrame));
      this.battleButton.addActor(battleImage);
      this.content.addActor(this.battleButton);
      this.challengeButton = new Group();
      this.challengeButton.setBounds(88.0F, 460.0F, 310.0F, 68.0F);
      this.challengeButton.setOrigin(155.0F, 34.0F);
      this.challengeButton.addActor(new RegionImage(this.slotFrame));
      RegionImage challengeImage = new RegionImage(this.challengeIcon);
      challengeImage.setPosition(53.0F, 7.0F);
      boolean rewardReady = GameRecord.rewardReady;
      this.toggleActor = MainUi.createEffectActor(280, 29);
      this.challengeButton.addActor(challengeImage);
      this.challengeButton.addActor(this.toggleActor);
      this.content.addActor(this.challengeButton);
      this.teamButton = new Group();
      this.teamButton.setBounds(88.0F, 520.0F, 310.0F, 68.0F);
      this.teamButton.setOrigin(155.0F, 34.0F);
      this.teamButton.addActor(new RegionImage(this.slotFrame2));
      RegionImage teamImage = new RegionImage(this.teamIcon);
      teamImage.setPosition(88.0F, 7.0F);
      this.teamButton.addActor(teamImage);
      this.content.addActor(this.teamButton);
      this.battleButton.addListener(new BattleButtonListener(this));
      this.challengeButton.addListener(new ChallengeButtonListener(this));
      this.teamButton.addListener(new TeamButtonListener(this));
   }

   public static ChallengeDialog open(int[] team) {
      if(instance == null) {
         instance = new ChallengeDialog();
      }
      // Resets to y -600 on every call, so the drop-in starts off screen even after a slideOut
      // left the content at -650.
      instance.content.setPosition(10.0F, -600.0F);
      Effects.addPendingTask(new ResetDialogTask());
      instance.toggleActor.setVisible(!GameRecord.rewardReady);
      // Moves to y 130 in 0.2 s, then eases to 150 over 0.4 s with SPRING_MEDIUM.
      MoveAction dropIn = TweenFactory.moveTo(10.0F, 130.0F, 0.2F);
      MoveAction settle = TweenFactory.moveTo(10.0F, 150.0F, 0.4F, TweenFactory.SPRING_MEDIUM);
      instance.content.addAction(Actions.sequence(dropIn, settle));
      // The same packIndex chooses both the atlas and the message set, which keeps mascot and text
      // matched.
      int packIndex = MathUtils.random(RankChoose.animalPacks.length - 1);
      instance.atlasName = RankChoose.animalPacks[packIndex];
      instance.atlas = Assets.getAtlas(instance.atlasName + ".pack");
      instance.mascot.setAtlas(instance.atlas);
      instance.mascot.setAnimation(instance.atlasName, "g_0");
      // Inclusive range, so the result is 0 or 1.
      int lineIndex = MathUtils.random(0, 1);
      String[] lines = messages[packIndex][lineIndex];
      instance.line1Label.setText(lines[0]);
      instance.line2Label.setText(lines[1]);
      // Stored before the visibility check below, which also uses it; the listeners' tasks read it
      // later.
      instance.team = team;
      // The direct-pass button is hidden while the level result is already 3.
      instance.challengeButton.setVisible(GameRecord.getFruitLevel(RankChoose.currentIndex, team) != 3);

      // The dialog is not added to any layer here; the caller must do that.
      return instance;
   }

   // Slides the panel off screen, then runs the callback and removes the dialog.
   static void slideOut(ChallengeDialog dialog, Runnable callback) {
      // Keeps the current x and moves to y -650 in 0.3 s; pow2In starts slowly and then speeds up.
      MoveToAction moveOut = Actions.moveTo(dialog.content.getX(), -650.0F, 0.3F, Interpolation.pow2In);
      // RemoveDialogTask runs the callback before it removes the dialog.
      RunnableAction removeAction = Actions.run(new RemoveDialogTask(dialog, callback));
      dialog.content.addAction(Actions.sequence(moveOut, removeAction));
   }
}
