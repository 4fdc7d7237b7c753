/*
 * Shows the follow-up that matches GiftDialog.pendingIndex and hands onDone to it: -2 goes to
 * GiftDialog.showShakePopup and 4 to an UnlockPopup. Any other value runs onDone at once.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class StepPopupShow implements Runnable {
   final StepPopupAction owner;
   final Runnable onDone;

   StepPopupShow(StepPopupAction owner, Runnable onDone) {
      this.owner = owner;
      this.onDone = onDone;
   }

   @Override
   public final void run() {
      switch(GiftDialog.pendingIndex) {
      case -2:
         GiftDialog.showShakePopup(this.onDone);
         break;
      case 4:
         UnlockPopup unlockPopup = new UnlockPopup(4, this.onDone);
         // The unlock popup starts 600 units below and slides to the origin over 0.4 s on the top
         // layer.
         unlockPopup.setPosition(0.0F, -600.0F);
         unlockPopup.addAction(Actions.moveTo(0.0F, 0.0F, 0.4F));
         SceneManager.addToLayer(LayerKind.top, unlockPopup);
         break;
      default:
         this.onDone.run();
      }

   }
}
