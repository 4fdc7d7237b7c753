/*
 * Completion step of the boost popup: runs the owner's onAccept, then its onReject, each only when
 * non-null.
 */
package com.sg.ui.menu;

final class BoostPopupDone implements Runnable {
   final BoostPopupAction owner;

   BoostPopupDone(BoostPopupAction owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if(this.owner.onAccept != null) {
         this.owner.onAccept.run();
      }

      if(this.owner.onReject != null) {
         this.owner.onReject.run();
      }

   }
}
