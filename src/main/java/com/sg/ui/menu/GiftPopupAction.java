/*
 * Polls GiftDialog.giftPending, which GiftConfirmCallback sets. When the flag is set, it clears
 * it, adds a get-item popup built from giftTexts[4] and [5] to the top layer, and returns true to
 * finish. Otherwise it returns false and checks again next frame.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class GiftPopupAction extends Action {
   final Runnable onAccept;
   final Runnable onReject;

   GiftPopupAction(Runnable onAccept, Runnable onReject) {
      this.onAccept = onAccept;
      this.onReject = onReject;
   }

   @Override
   public final boolean act(float delta) {
      boolean handled;
      if(GiftDialog.giftPending) {
         GiftDialog.giftPending = false;
         GiftPopupDone done = new GiftPopupDone(this);
         Group popup = GiftDialog.createGetItemPopup(GiftDialog.giftTexts[4], GiftDialog.giftTexts[5], done);
         SceneManager.addToLayer(LayerKind.top, popup);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
