/*
 * Callback for the dialog opened by BottomButtonListener. onShow grants the bonus, animates the
 * coin count from the saved total, saves, and slides LifePanel out upward; onHide clears the flag
 * again.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameRecord;

final class ConfirmCallback2 implements PopupCallback {
   final BottomButtonListener owner;
   private final int amount;

   ConfirmCallback2(BottomButtonListener owner, int amount) {
      this.owner = owner;
      this.amount = amount;
   }

   @Override
   public final void onShow() {
      GameRecord.applyBonus(10, GameRecord.maxEnergy);
      this.owner.panel.rechargePanel.animateRange(this.amount, GameRecord.coins);
      GameRecord.save();
      // Must be set before slideOut, which reads it to choose the upward exit to y 650.
      this.owner.panel.leaving = true;
      this.owner.panel.slideOut();
   }

   @Override
   public final void onHide() {
      this.owner.panel.leaving = false;
   }
}
