/*
 * Last step of the step-gift chain: runs onAccept when non-null, then passes onReject to
 * MainUi.runIfLoggedIn.
 */
package com.sg.ui.menu;

final class StepPopupDone implements Runnable {
   final StepPopupAction owner;

   StepPopupDone(StepPopupAction owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if(this.owner.onAccept != null) {
         this.owner.onAccept.run();
      }

      MainUi.runIfLoggedIn(this.owner.onReject);
   }
}
