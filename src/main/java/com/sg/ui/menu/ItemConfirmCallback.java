/*
 * Grant callback: onShow adds bonus 12 ×3, 3 ×4, 9 ×3 and 7 ×4, saves, and sets itemPending for
 * RewardPopupAction; onHide detaches the given actor.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameRecord;

final class ItemConfirmCallback implements PopupCallback {
   final Actor actor;

   ItemConfirmCallback(Actor actor) {
      this.actor = actor;
   }

   @Override
   public final void onShow() {
      GameRecord.applyBonus(12, 3);
      GameRecord.applyBonus(3, 4);
      GameRecord.applyBonus(9, 3);
      GameRecord.applyBonus(7, 4);
      GameRecord.save();
      GiftDialog.itemPending = true;
   }

   @Override
   public final void onHide() {
      this.actor.remove();
   }
}
