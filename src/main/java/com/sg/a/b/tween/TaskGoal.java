/*
 * A goal that counts cleared tiles of a single typeId, up to goal. Each counted tile sends the
 * "task" icon flying to the laid-out position. For collectable types, the constructor also
 * registers the goal count with the map.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.a.a.screen.Assets;
import com.sg.wellevik.GameMap;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.a.b.tile.BaseTile;

public final class TaskGoal extends Goal {
   private String label;
   int taskType;
   int goal;
   int progress;
   TextureRegion icon;

   public TaskGoal(int taskType, int goal) {
      this.taskType = taskType;
      this.goal = goal;
      // For collectable tiles (width 8), the map's fruit count for this type is updated with the
      // goal.
      if(GameData.tiles[taskType].width == 8) {
         GameMap.updateFruitCount(taskType, goal);
      }

      // The region name and the label are both "task" plus the type. For example, type 3 gives
      // "task3".
      this.icon = Assets.findRegion("ui.pack", "task" + taskType);
      this.label = "task" + taskType;
   }

   @Override
   public final void onCleared(BaseTile tile) {
      // Once goal is reached, cleared tiles are no longer counted and no icon flies.
      if(tile.typeId == this.taskType && this.progress < this.goal) {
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
