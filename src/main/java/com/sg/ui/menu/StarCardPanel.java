/*
 * Builds the level start card once in the constructor and refreshes it per level in show: task
 * row, icon, target score, animated start and claim buttons, and one LevelIconGroup per item id
 * before the first zero, with the content sliding up from below. The start button's
 * CardTouchListener calls hide, whose slide-out ends in a HideFinishedRunnable carrying a
 * CardRevealRunnable that reads fromMenu. onClaim and closePanel hand teardown to Effects tasks.
 * StartScreen.levelItems is shared with the start screen and emptied on every show.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.Effects;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.LayoutGroup;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RankInfo;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TintedActor;
import java.util.Iterator;

public final class StarCardPanel extends Group {
   /**
    * Single panel reused by every show; later calls only update its actors.
    */
   public static StarCardPanel instance;
   int levelIndex;
   RankInfo levelData;
   boolean fromMenu;
   /**
    * Icons picked per level through StartScreen.getIconIndex, so that index must stay within 0 to
    * 5.
    */
   TextureRegion[] stageTextures = new TextureRegion[6];
   private Group content = new Group();
   TextureRegion panelBackground = Assets.getRegion("xinxiban.png");
   TextureRegion claimBackground = Assets.findRegion("ui.pack", "01");
   TextureRegion buttonSheet = Assets.getRegion("anniuzi1.png");
   TextureRegion buttonRegion = EffectKeys.subRegion(this.buttonSheet, 0, 180, 141, 45);
   TextureRegion rowSheet = Assets.getRegion("51.png");
   /**
    * Strip 34 pixels high; show replaces it with the strip for the level's task row.
    */
   TextureRegion rowRegion = EffectKeys.subRegion(this.rowSheet, 0, 0, 249, 34);
   TextureRegion startTexture = Assets.findRegion("ui.pack", "29");
   TextureRegion panelFrame = Assets.findRegion("ui.pack", "gamestarttbgm012");
   TextureRegion bannerTexture = Assets.findRegion("ui.pack", "gamestarttbgm018");
   TextureRegion targetTexture = Assets.findRegion("ui.pack", "mubiao");
   TextureRegion digitTexture = Assets.findRegion("ui.pack", "shuzi8");
   TextureRegion iconTexture = Assets.findRegion("ui.pack", "11");
   private TintedActor maskBackground;
   private Actor startButton;
   private Group markGroup;
   private RegionImage mainIcon;
   private RegionImage rowImage;
   private NumberLabel numberLabel;
   private LayoutGroup claimButton;

   public StarCardPanel() {
      this.stageTextures[0] = Assets.findRegion("ui.pack", "gamestarttbgm007");
      this.stageTextures[1] = Assets.findRegion("ui.pack", "gamestarttbgm010");
      this.stageTextures[2] = Assets.findRegion("ui.pack", "gamestarttbgm008");
      this.stageTextures[3] = Assets.findRegion("ui.pack", "gamestarttbgm009");
      this.stageTextures[4] = Assets.findRegion("ui.pack", "gamestarttbgm006");
      this.stageTextures[5] = Assets.findRegion("ui.pack", "gamestarttbgm011");
      this.setSize(480.0F, 848.0F);
      this.maskBackground = new TintedActor();
      this.maskBackground.setSize(480.0F, 848.0F);
      this.maskBackground.setColor(0.0F, 0.0F, 0.0F, 0.6F);
      this.addActor(this.maskBackground);
      this.addActor(this.content);
      this.content.addActor(new RegionImage(this.panelBackground));
      RegionImage frame = new RegionImage(this.panelFrame);
      // Centers the frame horizontally; integer division drops the half pixel for odd widths.
      frame.setPosition((float)((480 - this.panelFrame.getRegionWidth()) / 2), 120.0F);
      this.content.addActor(frame);
      // Its touch handler hides the card and continues through CardRevealRunnable.
      this.startButton = new PressableImage(this.startTexture);
      this.startButton.setPosition(369.0F, 22.0F);
      this.content.addActor(this.startButton);
      this.startButton.addListener(new CardTouchListener(this));
      this.markGroup = new Group();
      this.markGroup.setPosition(90.0F, 200.0F);
      this.mainIcon = new RegionImage(this.stageTextures[0]);
      this.rowImage = new RegionImage(this.rowRegion);
      this.rowImage.setPosition(0.0F, 10.0F);
      this.markGroup.addActor(this.mainIcon);
      this.markGroup.addActor(this.rowImage);
      this.content.addActor(this.markGroup);
      Group targetGroup = new Group();
      targetGroup.setPosition(90.0F, 250.0F);
      this.content.addActor(targetGroup);
      targetGroup.addActor(new RegionImage(this.iconTexture));
      RegionImage targetImage = new RegionImage(this.targetTexture);
      RegionImage bannerImage = new RegionImage(this.bannerTexture);
      bannerImage.setPosition(8.0F, 9.0F);
      targetGroup.addActor(bannerImage);
      targetImage.setPosition(55.0F, 22.0F);
      targetGroup.addActor(targetImage);
      this.numberLabel = new NumberLabel(this.digitTexture, 0, 0, (byte)1);
      this.numberLabel.setPosition(135.0F, 36.0F);
      targetGroup.addActor(this.numberLabel);
      this.claimButton = new LayoutGroup();
      this.claimButton.setBounds(152.0F, 490.0F, 171.0F, 68.0F);
      this.claimButton.addActor(new RegionImage(this.claimBackground));
      this.claimButton.addAt(new RegionImage(this.buttonRegion), 12.0F, 6.0F);
      this.content.addActor(this.claimButton);
      this.claimButton.addListener(new ClaimButtonListener(this));
   }

   public static StarCardPanel show(int level, boolean fromMenu) {
      if(instance == null) {
         instance = new StarCardPanel();
      }

      // Set here because CardRevealRunnable reads it once the slide-out ends.
      instance.fromMenu = fromMenu;
      StarCardPanel card = instance;
      card.levelIndex = level;
      card.levelData = GameData.findRank(level);
      // Queues a StarCardCloser with Effects.addPendingTask; CardTouchListener calls
      // Effects.pollPendingTask before hiding.
      Effects.addPendingTask(new StarCardCloser(card));
      int rowIndex = StartScreen.getRowIndex(card.levelData.taskType);
      float offset;
      // Rows 0 to 3 use a 60-pixel offset and later rows 10: row 2 puts markGroup at x 117 and the
      // row strip at x 15, row 5 at x 92 and 40.
      if(rowIndex < 4) {
         offset = 60.0F;
      } else {
         offset = 10.0F;
      }

      float center = (186.0F + offset) / 2.0F;
      card.markGroup.setX(center - 6.0F);
      card.mainIcon.setRegion(card.stageTextures[StartScreen.getIconIndex(card.levelData.taskType)], 0.0F, 0.0F);
      // Takes the strip at y = rowIndex * 34, e.g. y 102 for row 3.
      card.rowRegion = EffectKeys.subRegion(card.rowSheet, 0, rowIndex * 34, 249, 34);
      card.rowImage.setRegion(card.rowRegion, 0.0F, 0.0F);
      card.rowImage.setX(45.0F - offset / 2.0F);
      // The target shows the first entry of the level's scores.
      card.numberLabel.setNumber(card.levelData.scores[0]);
      // Cleared first because the instance is reused; otherwise actions queued by an earlier show
      // would stack on the new ones.
      card.startButton.clearActions();
      card.startButton.setScale(0.0F);
      // After a 0.1 s delay the button grows from scale 0 to 1 in 0.4 s while rotating, then hands
      // over to Effects.repeatScale between 1.03 and 0.97.
      ParallelAction popIn = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.4F, Interpolation.linear), Actions.repeat(1, TweenFactory.rotateTo(30.0F, 0.8F, TweenFactory.SPRING_FASTEST)));
      card.startButton.addAction(Actions.sequence(Actions.delay(0.1F), popIn, Effects.repeatScale(-1, 1.03F, 0.97F, TweenFactory.PING_PONG)));
      card.claimButton.clearActions();
      card.claimButton.setScale(0.0F);
      // The claim button bounces in over 0.8 s while rotating toward 5 degrees, then runs
      // Effects.repeatSwell.
      ScaleToAction grow = Actions.scaleTo(1.0F, 1.0F, 0.8F, Interpolation.bounce);
      RepeatAction wobble = Actions.repeat(1, TweenFactory.rotateTo(5.0F, 0.8F, TweenFactory.SPRING_FASTEST));
      card.claimButton.addAction(Actions.sequence(Actions.parallel(grow, wobble), Effects.repeatSwell()));
      // Icons from the previous show are detached and the shared list emptied, so none linger
      // beside the new ones.
      Iterator iterator = StartScreen.levelItems.iterator();

      while(iterator.hasNext()) {
         ((LevelIconGroup)iterator.next()).remove();
      }

      StartScreen.levelItems.clear();

      // A zero id ends the list; icons sit 105 pixels apart from x 65, so items 0, 1 and 2 land at
      // 65, 170 and 275.
      for(int i = 0; i < card.levelData.ids.length; ++i) {
         int id = card.levelData.ids[i];
         if(id == 0) {
            break;
         }

         LevelIconGroup icon = new LevelIconGroup(i, id);
         icon.setPosition((float)(i * 105 + 65), 325.0F);
         icon.setCallback(new LevelIconCallback(card));
         card.content.addActor(icon);
         StartScreen.levelItems.add(icon);
      }

      // Content starts at y -600, below the screen, slides to 130 in 0.2 s and springs to 150;
      // this also undoes the -650 left by hide.
      card.content.setPosition(10.0F, -600.0F);
      MoveAction slideIn = TweenFactory.moveTo(10.0F, 130.0F, 0.2F);
      MoveAction settle = TweenFactory.moveTo(10.0F, 150.0F, 0.4F, TweenFactory.SPRING_MEDIUM);
      card.content.addAction(Actions.sequence(slideIn, settle));
      return instance;
   }

   /**
    * Closes the card through closePanel and brings the LifePanel onto the top layer.
    */
   public final void onClaim() {
      this.closePanel();
      LifePanel lifePanel = LifePanel.getInstance();
      lifePanel.playEntrance();
      SceneManager.addToLayer(LayerKind.top, lifePanel);
   }

   /**
    * Slides content down to y -650 on an accelerating pow2In curve over 0.3 s, then runs a
    * HideFinishedRunnable holding onHidden.
    */
   public final void hide(Runnable onHidden) {
      MoveToAction slideOut = Actions.moveTo(this.content.getX(), -650.0F, 0.3F, Interpolation.pow2In);
      RunnableAction finish = Actions.run(new HideFinishedRunnable(this, onHidden));
      this.content.addAction(Actions.sequence(slideOut, finish));
   }

   /**
    * Changes the mask only when its visibility would actually change.
    */
   public final void setMaskVisible(boolean visible) {
      if(this.maskBackground.isVisible() != visible) {
         this.maskBackground.setVisible(visible);
      }

   }

   /**
    * Teardown is handed to Effects as a CloseStartTask and CloseEndTask pair instead of being done
    * here.
    */
   public final void closePanel() {
      Effects.addTaskPair(new CloseStartTask(this), new CloseEndTask(this));
   }
}
