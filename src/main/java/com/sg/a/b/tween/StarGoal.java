/*
 * A goal that only addProgress moves forward. It is complete once the added amounts reach goal.
 * toString shows only the target.
 */
package com.sg.a.b.tween;

public final class StarGoal extends Goal {
   int goal;
   int progress;

   public StarGoal(int goal) {
      this.goal = goal;
   }

   @Override
   public final void addProgress(int amount) {
      if(this.progress < this.goal) {
         // Progress is clamped to goal. For example, goal 3, progress 2 and amount 5 give 3.
         this.progress = Math.min(this.goal, this.progress + amount);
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
      return "star:" + this.goal;
   }
}
