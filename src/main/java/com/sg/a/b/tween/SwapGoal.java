/*
 * A goal that counts swaps of one unordered pair of tile kinds, up to goal. Each counted swap
 * sends an icon flying to the laid-out position. The icon is taken from ui.pack and named after
 * the pair, smaller kind first.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.a.a.screen.Assets;
import com.sg.a.b.tile.BaseTile;

public final class SwapGoal extends Goal {
   private String label;
   int firstType;
   int secondType;
   int goal;
   int progress;
   private TextureRegion icon;

   public SwapGoal(int firstType, int secondType, int goal) {
      this.firstType = firstType;
      this.secondType = secondType;
      this.goal = goal;
      // The smaller kind goes first, so (5, 2) and (2, 5) both give "swap25". This label is used
      // both for the region lookup and for toString.
      if(firstType <= secondType) {
         this.label = "swap" + firstType + secondType;
      } else {
         this.label = "swap" + secondType + firstType;
      }

      this.icon = Assets.findRegion("ui.pack", this.label);
   }

   @Override
   public final void onSwap(int kindA, int kindB, BaseTile tile) {
      // The pair matches in either order. Once goal is reached, swaps are no longer counted and no
      // icon flies.
      if(((kindA == this.firstType && kindB == this.secondType) || (kindA == this.secondType && kindB == this.firstType)) && this.progress < this.goal) {
         ++this.progress;
         TaskIconFlyer.flyIcon(tile, this.posX, this.posY, this.icon);
      }

   }

   @Override
   public final boolean isComplete() {
      boolean complete;
      if(this.progress >= this.goal) {
         complete = true;
      } else {
         complete = false;
      }

      return complete;
   }

   @Override
   public final String toString() {
      return this.label + ":" + this.progress + "/" + this.goal;
   }
}
