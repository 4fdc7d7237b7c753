/*
 * Popup callback whose onShow sets tipShown, adds a free hour, grants 108 coins, saves, and raises
 * GiftDialog.boostPending for BoostPopupAction; onHide detaches the given actor.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameRecord;

final class BoostConfirmCallback implements PopupCallback {
   final Actor actor;

   BoostConfirmCallback(Actor actor) {
      this.actor = actor;
   }

   @Override
   public final void onShow() {
      GameRecord.tipShown = true;
      GameRecord.addOneHourFreeTime();
      GameRecord.coins += 108;
      GameRecord.save();
      GiftDialog.boostPending = true;
   }

   @Override
   public final void onHide() {
      this.actor.remove();
   }
}
