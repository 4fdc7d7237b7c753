/*
 * Polls GiftDialog.boostPending on every act call; while the flag is false it returns false, so
 * scene2d keeps the action and checks again next frame.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class BoostPopupAction extends Action {
   final Runnable onAccept;
   final Runnable onReject;

   BoostPopupAction(Runnable onAccept, Runnable onReject) {
      this.onAccept = onAccept;
      this.onReject = onReject;
   }

   @Override
   public final boolean act(float delta) {
      boolean handled;
      if(GiftDialog.boostPending) {
         // The flag is cleared before the popup is built, so one grant shows one popup; returning
         // true then ends this action.
         GiftDialog.boostPending = false;
         Group popup = GiftDialog.createGetItemPopup(GiftDialog.giftTexts[0], GiftDialog.giftTexts[1], new BoostPopupDone(this));
         SceneManager.addToLayer(LayerKind.top, popup);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
