/*
 * On visit, queues a windmill burst at the tile's cell with a random step from 0 to 3 inclusive,
 * then removes the tile.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.math.MathUtils;
import com.sg.wellevik.GameMap;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.TileVisitor;

final class RollHitListener implements TileVisitor {
   @Override
   public final void visit(BaseTile jewel) {
      int listener = MathUtils.random(3);
      System.err.println("HitListeners.rollHit.new HitListener() {...}.enclosing_method()");
      GameMap.addEffect(EffectFactory.createBurst(jewel.row, jewel.col, listener));
      jewel.destroy();
   }
}
