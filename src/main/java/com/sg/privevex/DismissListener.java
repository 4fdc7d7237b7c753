/*
 * Handles a click on the promotion badge. It calls Effects.pollPendingTask, the counterpart of the
 * addPendingTask call in init, then runs the optional finish callback and removes the overlay.
 */
package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissListener extends ClickListener {
   final RankingUp owner;

   DismissListener(RankingUp owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      Effects.pollPendingTask();
      if(this.owner.onFinish != null) {
         this.owner.onFinish.run();
      }

      this.owner.remove();
   }
}
