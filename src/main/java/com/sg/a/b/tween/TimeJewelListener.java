/*
 * On visit, always shrinks the tile out. A tile with time also adds five seconds to Hub.timeLeft
 * and flies a time icon to the screen point (95, 80), unless GameMap.bonusActive is set.
 */
package com.sg.a.b.tween;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.sg.a.b.tween.TweenFactory.trigger;

import com.badlogic.gdx.math.Interpolation;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.brironor.tutorial.common.PooledSprite;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;
import com.sg.a.b.tile.TileVisitor;

final class TimeJewelListener implements TileVisitor {
   @Override
   public final void visit(BaseTile sprite) {
      // The visited tile must be a FruitTile, or this cast throws.
      if (((FruitTile)sprite).hasTime) {
         if (!GameMap.bonusActive) {
            SoundManager.playSound("timejeweldie.ogg");
            Hub.timeLeft = Hub.timeLeft + 5.0F;
            PooledSprite newSprite = PooledSprite.obtain(Hub.tileAtlas.findRegion("time"));
            newSprite.setPosition(GameMap.cellCenterX(sprite.col), GameMap.cellCenterY(sprite.row));
            // The move and the scale are added separately, so they run side by side over 1.5
            // seconds. Only the move sequence ends in trigger.
            newSprite.addAction(sequence(moveTo(95.0F, 80.0F, 1.5F, Interpolation.pow2In),
                                         trigger()));
            newSprite.addAction(scaleTo(0.5F, 0.5F, 1.5F, Interpolation.pow2In));
            // The icon is added straight to the stage, not to a SceneManager layer.
            SceneManager.getStage().addActor(newSprite);
         }
      }
      sprite.shrinkOut();
   }
}
