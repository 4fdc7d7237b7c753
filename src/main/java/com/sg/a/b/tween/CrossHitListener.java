/*
 * On visit, queues on GameMap a cross effect built from the tile's cell and node level, then
 * shrinks the tile out.
 */
package com.sg.a.b.tween;

import com.sg.wellevik.GameMap;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.TileVisitor;

final class CrossHitListener implements TileVisitor {
   @Override
   public final void visit(BaseTile candy) {
      GameMap.addEffect(EffectFactory.createCrossEffect(candy.row, candy.col, candy.node.level));
      candy.shrinkOut();
   }
}
