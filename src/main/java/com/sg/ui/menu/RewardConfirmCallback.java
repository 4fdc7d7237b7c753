/*
 * Grant callback: onShow adds bonus 9 ×1, 2 ×3 and 8 ×3, saves, and sets rewardPending for
 * DiamondPopupAction; onHide detaches the given actor.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameRecord;

final class RewardConfirmCallback implements PopupCallback {
   final Actor actor;

   RewardConfirmCallback(Actor actor) {
      this.actor = actor;
   }

   @Override
   public final void onShow() {
      GameRecord.applyBonus(9, 1);
      GameRecord.applyBonus(2, 3);
      GameRecord.applyBonus(8, 3);
      GameRecord.save();
      GiftDialog.rewardPending = true;
   }

   @Override
   public final void onHide() {
      this.actor.remove();
   }
}
