/*
 * Completion step of the diamond popup: clears GameRecord.hourlyReady, runs onAccept when
 * non-null, then passes onReject to MainUi.runIfLoggedIn.
 */
package com.sg.ui.menu;

import com.sg.wellevik.GameRecord;

final class DiamondPopupDone implements Runnable {
   final DiamondPopupAction owner;

   DiamondPopupDone(DiamondPopupAction owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      GameRecord.hourlyReady = false;
      if(this.owner.onAccept != null) {
         this.owner.onAccept.run();
      }

      MainUi.runIfLoggedIn(this.owner.onReject);
   }
}
