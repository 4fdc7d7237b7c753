/*
 * Base class for level goals. Each subclass decides when it is complete and overrides only the
 * event hooks it needs; the default hooks ignore events. layout records the point that icons fly
 * to.
 */
package com.sg.a.b.tween;

import com.sg.a.b.tile.BaseTile;

public abstract class Goal {
   float posX;
   float posY;

   public abstract boolean isComplete();

   public void layout(float x, float y, float spacing) {
      this.posX = x;
      this.posY = y;
   }

   public void addProgress(int amount) {
   }

   public void onSwap(int kindA, int kindB, BaseTile tile) {
   }

   public void onCleared(BaseTile tile) {
   }

   public boolean isSlotDone(int index) {
      return false;
   }
}
