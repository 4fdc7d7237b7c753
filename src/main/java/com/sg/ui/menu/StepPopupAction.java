/*
 * Polls GiftDialog.stepPending, which ConfirmStepCallback sets. When the flag is set, it clears it
 * and shows a get-item popup whose body text may carry an extra suffix. The popup's completion
 * runs StepPopupShow, which wraps StepPopupDone, so the follow-up popup comes before the owner's
 * callbacks.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class StepPopupAction extends Action {
   final Runnable onAccept;
   final Runnable onReject;

   StepPopupAction(Runnable onAccept, Runnable onReject) {
      this.onAccept = onAccept;
      this.onReject = onReject;
   }

   @Override
   public final boolean act(float delta) {
      boolean handled;
      if(GiftDialog.stepPending) {
         GiftDialog.stepPending = false;
         StepPopupDone done = new StepPopupDone(this);
         String suffix = "";
         // pendingIndex -2 and 4 each pick their own suffix; any other value leaves the body text
         // unchanged.
         switch(GiftDialog.pendingIndex) {
         case -2:
            suffix = "+10\u751f\u547d\u4e0a\u9650";
            break;
         case 4:
            suffix = "+\u89e3\u9501\u65f6\u7a7a\u6000\u8868";
         }

         Group popup = GiftDialog.createGetItemPopup(GiftDialog.giftTexts[2], GiftDialog.giftTexts[3] + suffix, new StepPopupShow(this, done));
         SceneManager.addToLayer(LayerKind.top, popup);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
