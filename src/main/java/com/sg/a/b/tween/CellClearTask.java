/*
 * A callback that explodes the tile at one on-board cell using BombRules. It records that tile in
 * the owning windmill's affectedCells so the windmill can activate it later.
 */
package com.sg.a.b.tween;

import com.sg.wellevik.GameMap;
import com.sg.a.b.tile.FruitTile;

final class CellClearTask implements Runnable {
   final int row;
   final int col;
   final WindmillEffect owner;

   CellClearTask(WindmillEffect owner, int row, int col) {
      this.owner = owner;
      this.row = row;
      this.col = col;
   }

   @Override
   public final void run() {
      if(this.row >= 0 && this.row < 9 && this.col >= 0 && this.col < 9) {
         FruitTile tile = GameMap.getCandy(this.row, this.col);
         // Only tiles with a typeId below 6 are exploded. An empty cell, any other tile, or an
         // off-board cell does nothing.
         if(tile != null && tile.typeId < 6) {
            // Owner steps 0 and 1 use the cross explosion. Any later step uses the plain bomb
            // explosion.
            if(this.owner.step < 2) {
               BombRules.explodeCrossBomb(tile);
            } else {
               BombRules.explodeBomb(tile);
            }

            this.owner.affectedCells.add(tile);
         }
      }

   }
}
