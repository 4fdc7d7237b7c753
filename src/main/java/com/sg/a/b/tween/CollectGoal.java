/*
 * A goal that counts cleared tiles whose typeId is listed in types, up to goal. Each counted tile
 * sends the label's icon flying to the position last given by layout.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.a.a.screen.Assets;
import com.sg.a.b.tile.BaseTile;

public final class CollectGoal extends Goal {
   private String label;
   int[] types;
   int goal;
   int progress;
   TextureRegion icon;

   public CollectGoal(int[] types, int goal, String label) {
      this.types = types;
      this.goal = goal;
      // label is both the region name looked up in ui.pack and the prefix shown by toString.
      this.icon = Assets.findRegion("ui.pack", label);
      this.label = label;
   }

   @Override
   public final void onCleared(BaseTile tile) {
      for(int i = 0; i < this.types.length; ++i) {
         // The break means a tile counts at most once, even if its type appears twice in types.
         // Once goal is reached, no more tiles count and no icon flies.
         if(this.types[i] == tile.typeId && this.progress < this.goal) {
            ++this.progress;
            TaskIconFlyer.flyIcon(tile, this.posX, this.posY, this.icon);
            break;
         }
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
