/*
 * Handles a hit on kind 9 tiles: reads row, column and candy kind, marks the tile moving, shrinks
 * it, then queues a flash effect with the flag true; a tile that is not a FruitTile throws
 * ClassCastException.
 */
package com.sg.a.b.tween;

import com.sg.wellevik.GameMap;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;
import com.sg.a.b.tile.TileVisitor;

final class LightningHitListener implements TileVisitor {

    @Override
    public void visit(BaseTile ref) {
        int p = ref.row, q = ref.col, k = ((FruitTile) ref).kind;
        ref.moving = true;
        ref.shrinkOut();
        GameMap.addEffect(EffectFactory.createFlashEffect(
                p, q, k, true));
    }

}
