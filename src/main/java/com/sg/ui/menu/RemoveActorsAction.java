/*
 * One-shot action: on its first act call it detaches both images, the dimmer when present, then
 * runs onDone when present.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TintedActor;

final class RemoveActorsAction extends Action {
   final RegionImage first;
   final RegionImage second;
   final TintedActor dimmer;
   final Runnable onDone;

   RemoveActorsAction(RegionImage first, RegionImage second, TintedActor dimmer, Runnable onDone) {
      this.first = first;
      this.second = second;
      this.dimmer = dimmer;
      this.onDone = onDone;
   }

   @Override
   public final boolean act(float delta) {
      this.first.remove();
      this.second.remove();
      if(this.dimmer != null) {
         this.dimmer.remove();
      }

      if(this.onDone != null) {
         this.onDone.run();
      }

      // Returning true finishes the action, so the removal runs in a single frame and never
      // repeats.
      return true;
   }
}
