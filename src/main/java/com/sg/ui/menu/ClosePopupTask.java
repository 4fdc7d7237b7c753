/*
 * Deferred close step: pops the Effects pending task and detaches the panel if one was given; it
 * plays no sound and runs no callback.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.wellevik.Effects;

final class ClosePopupTask implements Runnable {
   final GiftDialog owner;
   final Group panel;

   ClosePopupTask(GiftDialog owner, Group panel) {
      this.owner = owner;
      this.panel = panel;
   }

   @Override
   public final void run() {
      Effects.pollPendingTask();
      if(this.panel != null) {
         this.panel.remove();
      }

   }
}
