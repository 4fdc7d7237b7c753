/*
 * Grant callback: onShow logs, adds one each of bonuses 2, 1, 3 and 5, adds 188 coins, saves, and
 * sets giftPending for GiftPopupAction; onHide detaches the given actor.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameRecord;

final class GiftConfirmCallback implements PopupCallback {
   final Actor actor;

   GiftConfirmCallback(Actor actor) {
      this.actor = actor;
   }

   @Override
   public final void onShow() {
      System.out.println("领取7.5的礼包");
      GameRecord.applyBonus(2, 1);
      GameRecord.applyBonus(1, 1);
      GameRecord.applyBonus(3, 1);
      GameRecord.applyBonus(5, 1);
      GameRecord.coins += 188;
      GameRecord.save();
      GiftDialog.giftPending = true;
   }

   @Override
   public final void onHide() {
      this.actor.remove();
   }
}
