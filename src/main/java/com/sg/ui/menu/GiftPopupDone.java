/*
 * Completion step of the gift popup: runs onAccept when non-null, then hands the current
 * GameRecord.rewardReady and onReject to MainUi.runIfCondition.
 */
package com.sg.ui.menu;

import com.sg.wellevik.GameRecord;

final class GiftPopupDone implements Runnable {
   final GiftPopupAction owner;

   GiftPopupDone(GiftPopupAction owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if(this.owner.onAccept != null) {
         this.owner.onAccept.run();
      }

      MainUi.runIfCondition(GameRecord.rewardReady, this.owner.onReject);
   }
}
