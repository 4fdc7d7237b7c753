/*
 * Polls GiftDialog.itemPending, which ItemConfirmCallback sets. When the flag is set, it clears
 * it, adds a get-item popup built from giftTexts[8] and [9] to the top layer, and returns true to
 * finish. Otherwise it returns false and checks again next frame.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class RewardPopupAction extends Action {
   final Runnable onAccept;
   final Runnable onReject;

   RewardPopupAction(Runnable onAccept, Runnable onReject) {
      this.onAccept = onAccept;
      this.onReject = onReject;
   }

   @Override
   public final boolean act(float delta) {
      boolean handled;
      if(GiftDialog.itemPending) {
         GiftDialog.itemPending = false;
         RewardPopupDone done = new RewardPopupDone(this);
         Group popup = GiftDialog.createGetItemPopup(GiftDialog.giftTexts[8], GiftDialog.giftTexts[9], done);
         SceneManager.addToLayer(LayerKind.top, popup);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
