/*
 * Runs when a cascade label reaches its tile. It frees the label, passes the tile to
 * BombRules.explodeCountBomb, adds a fixed 3000 bonus at the cell, and clears the moving flag that
 * phase 0 set.
 */
package com.sg.a.b.tween;

import com.sg.a.a.particle.ParticleActor;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.a.b.tile.FruitTile;

final class TileResetRunnable implements Runnable {
   final ColorCascadeAction owner;
   final ParticleActor label;
   final FruitTile tile;

   TileResetRunnable(ColorCascadeAction owner, ParticleActor label, FruitTile tile) {
      this.owner = owner;
      this.label = label;
      this.tile = tile;
   }

   @Override
   public final void run() {
      label.release();
      BombRules.explodeCountBomb(tile);
      Hub.addBonusSilently(3000, GameMap.cellOrigin(tile.col), GameMap.cellOriginOffset(tile.row));
      tile.moving = false;
   }
}
