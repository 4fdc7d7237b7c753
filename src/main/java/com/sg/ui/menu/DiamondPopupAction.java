/*
 * Polls GiftDialog.rewardPending, which RewardConfirmCallback sets. When the flag is set, it
 * clears it, adds a get-item popup built from giftTexts[6] and [7] to the top layer, and returns
 * true to finish. Otherwise it returns false so scene2d calls it again next frame.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class DiamondPopupAction extends Action {
   final Runnable onAccept;
   final Runnable onReject;

   DiamondPopupAction(Runnable onAccept, Runnable onReject) {
      this.onAccept = onAccept;
      this.onReject = onReject;
   }

   @Override
   public final boolean act(float delta) {
      boolean handled;
      if(GiftDialog.rewardPending) {
         GiftDialog.rewardPending = false;
         DiamondPopupDone done = new DiamondPopupDone(this);
         Group popup = GiftDialog.createGetItemPopup(GiftDialog.giftTexts[6], GiftDialog.giftTexts[7], done);
         SceneManager.addToLayer(LayerKind.top, popup);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
