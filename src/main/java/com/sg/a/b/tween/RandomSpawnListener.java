/*
 * Replaces a visited tile with one code picked at random from values, spawned at the same cell
 * with the stored effect type. values needs at least one entry, since both the sound choice and
 * the pick read it.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.math.MathUtils;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.TileVisitor;

public final class RandomSpawnListener implements TileVisitor {
   int[] values;
   int effectType;

   public RandomSpawnListener(int[] values, int effectType) {
      this.values = values;
      this.effectType = effectType;
   }

   @Override
   public final void visit(BaseTile tile) {
      // Row and column are read before the tile is removed, and the spawn reuses that cell.
      int row = tile.row;
      int col = tile.col;
      tile.destroy();

      // Only the first entry picks the sound. Codes 43 to 45 share one sound, and other codes play
      // none.
      switch (values[0]) {
         case 43:
         case 44:
         case 45:
            SoundManager.playSound("birdegg.ogg");
            break;

         case 50:
            SoundManager.playSound("ice.ogg");
            break;
      }

      // random(n) includes n, so every entry, including the first, can be picked.
      GameMap.spawnTile(values[MathUtils.random(values.length - 1)], effectType, row, col);
   }
}
