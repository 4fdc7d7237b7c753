/*
 * Sends a pooled sprite from a tile's cell centre to a goal's position on the effect layer. When
 * the sprite arrives, the matching task item's reward is claimed.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.brironor.tutorial.common.PooledSprite;
import com.sg.a.b.tile.BaseTile;

public final class TaskIconFlyer {
   public static void flyIcon(BaseTile tile, float targetX, float targetY, TextureRegion region) {
      Actor icon = PooledSprite.obtain(region);
      icon.setPosition(GameMap.cellCenterX(tile.col), GameMap.cellCenterY(tile.row));
      // The steps run in order: a 1 s pow2In move, then IconArrivalAction with the same targetX,
      // then TweenFactory.trigger. The reward is looked up only after the move has ended, matching
      // on targetX.
      icon.addAction(Actions.sequence(Actions.moveTo(targetX, targetY, 1.0F, Interpolation.pow2In), new IconArrivalAction(targetX), TweenFactory.trigger()));
      SceneManager.getLayer(LayerKind.effect).addActor(icon);
   }
}
