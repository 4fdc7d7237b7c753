/*
 * Clears outward from (row, col) along the column. In state 2 it shows a label and plays a sound.
 * In state 3, every 0.08 s it hits and unlocks the cells spread rows above and below the start.
 * When spread reaches the farther edge, it unlocks the whole column and moves to state 4, where
 * act returns true. Every other state returns false.
 */
package com.sg.a.b.tween;

import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;

public class LineClearAction extends HorizontalStripeEffect {
   @Override
   public final boolean act(float delta) {
      boolean done = true;
      switch(this.state) {
      case 2:
         // The label name uses stripe minus 1. For example, stripe 3 gives "shu2".
         EffectFactory.createLabel(GameMap.instance.getX() + GameMap.cellOrigin(this.col) + 25.0F, GameMap.cellCenterY(this.row), "shu" + (this.stripe - 1));
         SoundManager.playSound("row.ogg");
         this.state = 3;
         break;
      case 3:
         this.timer += delta;
         if(this.timer >= 0.08F) {
            this.timer = 0.0F;
            // A side stops clearing and unlocking once hitCell returns 1 for it.
            if(this.leftHit != 1) {
               this.leftHit = EffectFactory.hitCell(this.row - this.spread, this.col);
               GameMap.unlockCell(this.row - this.spread, this.col);
            }

            if(this.rightHit != 1) {
               this.rightHit = EffectFactory.hitCell(this.row + this.spread, this.col);
               GameMap.unlockCell(this.row + this.spread, this.col);
            }

            ++this.spread;
         }

         // The end value is the larger distance to a board edge. For example, row 2 gives max(3,
         // 7) = 7, so the last tick uses spread 6 and reaches row 8.
         if(this.spread == Math.max(this.row + 1, 9 - this.row)) {
            this.timer = 0.0F;
            this.state = 4;

            for(int i = 0; i < 9; ++i) {
               GameMap.unlockCell(i, this.col);
            }
         }
         break;
      case 4:
         return done;
      default:
         return false;
      }

      return false;
   }
}
