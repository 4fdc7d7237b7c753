/*
 * Completion step of the item popup: runs onAccept when non-null, then passes onReject to
 * MainUi.runIfLoggedIn.
 */
package com.sg.ui.menu;

final class RewardPopupDone implements Runnable {
   final RewardPopupAction owner;

   RewardPopupDone(RewardPopupAction owner) {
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
