/*
 * Groups several goals under one. Progress, swap and clear events are passed to each child in the
 * order the children were added. The group is complete only when every child is. layout spreads
 * the children in a row centred on x, so call addGoal before layout for each child to get a
 * position.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.utils.Array;
import com.sg.a.b.tile.BaseTile;
import java.util.Iterator;

public final class CompositeGoal extends Goal {
   private Array goals = new Array(0);

   @Override
   public final void layout(float x, float y, float spacing) {
      super.layout(x, y, spacing);
      // The first slot is placed so the row is centred on x. For example, 3 goals with x 200 and
      // spacing 60 go to 140, 200 and 260. With no goals the loop does not run.
      float slotX = x - (float)(this.goals.size - 1) * spacing / 2.0F;
      Iterator iterator = this.goals.iterator();

      while(iterator.hasNext()) {
         Goal goal = (Goal)iterator.next();
         goal.layout(slotX, y, spacing);
         slotX += spacing;
      }

   }

   @Override
   public final void addProgress(int amount) {
      Iterator iterator = this.goals.iterator();

      while(iterator.hasNext()) {
         ((Goal)iterator.next()).addProgress(amount);
      }

   }

   @Override
   public final void onSwap(int kindA, int kindB, BaseTile tile) {
      Iterator iterator = this.goals.iterator();

      while(iterator.hasNext()) {
         ((Goal)iterator.next()).onSwap(kindA, kindB, tile);
      }

   }

   public final void addGoal(Goal goal) {
      this.goals.add(goal);
   }

   @Override
   public final void onCleared(BaseTile tile) {
      Iterator iterator = this.goals.iterator();

      while(iterator.hasNext()) {
         ((Goal)iterator.next()).onCleared(tile);
      }

   }

   @Override
   public final boolean isComplete() {
      Iterator iterator = this.goals.iterator();

      while(iterator.hasNext()) {
         // This stops at the first child that is not complete. With no goals the method returns
         // true.
         if(!((Goal)iterator.next()).isComplete()) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean isSlotDone(int index) {
      // index must be less than the number of goals, or libGDX Array.get throws.
      return ((Goal)this.goals.get(index)).isComplete();
   }

   @Override
   public final String toString() {
      String text = "";

      Goal goal;
      for(Iterator iterator = this.goals.iterator(); iterator.hasNext(); text = text + goal.toString()) {
         goal = (Goal)iterator.next();
         // A comma goes before every goal but the first, giving for example "task3:1/5,star:3".
         if(text != "") {
            text = text + ",";
         }
      }

      return text;
   }
}
