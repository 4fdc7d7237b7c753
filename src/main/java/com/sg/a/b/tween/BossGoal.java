/*
 * A goal that counts cleared tiles of tileType 13, up to target. It also mirrors its progress on
 * the map's boss actor, when one exists at construction. The goal is complete once collected
 * reaches target.
 */
package com.sg.a.b.tween;

import com.sg.wellevik.GameMap;
import com.sg.brironor.tutorial.boss.BossActor;
import com.sg.a.b.tile.BaseTile;

public final class BossGoal extends Goal {
   private String label = "boss";
   int target;
   int collected;
   private BossActor counter;

   public BossGoal(int target) {
      this.target = target;
      // The boss actor is looked up only once. If it is null here, the goal still counts but never
      // updates an actor.
      if(GameMap.instance.bossActor != null) {
         this.counter = GameMap.instance.bossActor;
         this.counter.setMaxHp(target);
      }

   }

   @Override
   public final void onCleared(BaseTile tile) {
      // The count stops at target, so extra matching tiles do not call onHit.
      if(tile.tileType == 13 && this.collected < this.target) {
         ++this.collected;
         if(this.counter != null) {
            this.counter.onHit();
            this.counter.updateHp(this.collected);
         }
      }

   }

   @Override
   public final boolean isComplete() {
      boolean complete;
      if(this.collected >= this.target) {
         complete = true;
      } else {
         complete = false;
      }

      return complete;
   }

   @Override
   public final String toString() {
      // This shows the remaining count, not the collected one. For example, target 10 and
      // collected 3 give "boss:7/10".
      return this.label + ":" + (this.target - this.collected) + "/" + this.target;
   }
}
