/*
 * Opens the purchase dialog for the owning listener's screen step and puts it on the top layer,
 * passing a SoundCallbackListener bound to this runnable.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class PanelOpenRunnable implements Runnable {
   final LevelClickListener owner;

   PanelOpenRunnable(LevelClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      PurchaseDialog dialog = PurchaseDialog.show(this.owner.screen.stepId, new SoundCallbackListener(this));
      SceneManager.addToLayer(LayerKind.top, dialog);
   }
}
