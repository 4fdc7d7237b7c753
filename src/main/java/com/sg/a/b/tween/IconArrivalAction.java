/*
 * Runs once a flying icon arrives. It claims the reward of the first task item in the map's extra
 * bar whose x plus 38 equals targetX, then finishes in a single act.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.wellevik.Hub;
import com.sg.ui.menu.TaskItem;
import java.util.Iterator;

final class IconArrivalAction extends Action {
   final float targetX;

   IconArrivalAction(float targetX) {
      this.targetX = targetX;
   }

   @Override
   public final boolean act(float delta) {
      Iterator iterator = Hub.mapActor.extraBar.tasks.iterator();

      while(iterator.hasNext()) {
         TaskItem item = (TaskItem)iterator.next();
         // This is an exact float comparison. If targetX was not computed the same way as item x +
         // 38, no item matches and nothing is claimed.
         if(item.getX() + 38.0F == this.targetX) {
            item.claimReward();
            break;
         }
      }

      return true;
   }
}
