/*
 * A 3x3 bomb explosion. On its first act it adds a bonus for each of the eight on-board neighbours
 * of (row, col), shows the "tl" label and plays a sound at the centre. When detonate is set, it
 * also replaces the centre tile with a new tile of the kind BombRules.toSecondKind gives for
 * level. It always adds a fixed bonus of 540 at the centre.
 */
package com.sg.a.b.tween;

import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.a.b.tile.FruitTile;

public class BombExplosion extends PooledAction {
   private float delay = 0.6F;
   private float elapsed = 0.0F;
   int row;
   int col;
   int level;
   boolean detonate;

   /**
    * One-time setup runs on the first act, guarded by the inherited initialized flag. The
    * action then lasts until delay seconds have accumulated.
    */
   @Override
   public final boolean act(float delta) {
      if(!this.initialized) {
         this.initialized = true;

         // Same bounds rule as the 5x5 blast, but with offsets -1 to 1. A row or column below 0 is
         // skipped, and one at 9 or more ends its loop.
         for(int rowOffset = -1; rowOffset <= 1; ++rowOffset) {
            if(this.row + rowOffset >= 0) {
               if(this.row + rowOffset >= 9) {
                  break;
               }

               for(int colOffset = -1; colOffset <= 1; ++colOffset) {
                  if((rowOffset != 0 || colOffset != 0) && this.col + colOffset >= 0) {
                     if(this.col + colOffset >= 9) {
                        break;
                     }

                     // The value hitCellValue returns for the neighbour is the amount given to
                     // Hub.addBonusSilently. It is placed at the neighbour's cell origin without
                     // the map offset, unlike the label below.
                     Hub.addBonusSilently(EffectFactory.hitCellValue(this.row + rowOffset, this.col + colOffset), (float)GameMap.cellOrigin(this.col + colOffset), (float)GameMap.cellOriginOffset(this.row + rowOffset));
                  }
               }
            }
         }

         EffectFactory.createLabel(GameMap.instance.getX() + (float)GameMap.cellOrigin(this.col) + 25.0F, GameMap.instance.getY() + (float)GameMap.cellOriginOffset(this.row) + 25.0F, "tl");
         SoundManager.playSound("33bombdie.ogg");
         // When detonate is set, the old centre tile is removed from the grid before the new one
         // is spawned in the same cell. The new tile is marked removed with state 0 straight away.
         if(this.detonate) {
            GameMap.getCandy(this.row, this.col).removeFromGrid();
            FruitTile spawned = (FruitTile)GameMap.spawnTile(BombRules.toSecondKind(this.level), 4, this.row, this.col);
            SoundManager.playSound("33bomb.ogg");
            spawned.removed = true;
            spawned.state = 0;
         }

         // This centre bonus is added whether or not detonate is set.
         Hub.addBonusSilently(540, (float)GameMap.cellOrigin(this.col), (float)GameMap.cellOriginOffset(this.row));
      }

      // The first frame's delta counts too. With delay 0.6 and 0.016 s frames, the action ends on
      // the 38th act.
      this.elapsed += delta;
      return this.elapsed >= this.delay;
   }

   @Override
   public void reset() {
      this.elapsed = 0.0F;
   }
}
