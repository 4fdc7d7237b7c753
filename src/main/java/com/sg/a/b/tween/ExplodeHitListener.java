/*
 * Handles a hit on kind 8 tiles: queues a column effect at the tile's row, column and node level,
 * then shrinks the tile out.
 */
package com.sg.a.b.tween;

import com.sg.wellevik.GameMap;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.TileVisitor;

final class ExplodeHitListener implements TileVisitor {

    @Override
    public void visit(BaseTile ref) {
        GameMap.addEffect(EffectFactory.createColumnEffect(
                ref.row, ref.col, ref.node.level));
        ref.shrinkOut();
    }

}
