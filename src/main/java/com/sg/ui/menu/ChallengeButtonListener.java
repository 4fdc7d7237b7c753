/*
 * Handles the dialog's direct-pass button. On touch down it shrinks the button and plays a click.
 * On touch up it restores the size and tries GameRecord.spendCoins(-59). Success records an event,
 * polls the Effects pending task and slides the dialog out, with ChallengeStartTask run once the
 * slide ends. Failure calls PurchaseDialog.reset instead.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;

final class ChallengeButtonListener extends ClickListener {
   final ChallengeDialog dialog;

   ChallengeButtonListener(ChallengeDialog dialog) {
      this.dialog = dialog;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.dialog.challengeButton.addAction(Actions.scaleTo(0.9F, 0.9F, 0.15F));
      SoundManager.playSound("button.mp3");
      return true;
   }

   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      this.dialog.challengeButton.addAction(Actions.scaleTo(1.0F, 1.0F, 0.15F));
      // Only a true result from spendCoins logs the event and starts the pass. On false the dialog
      // stays open and PurchaseDialog is shown.
      if(GameRecord.spendCoins(-59)) {
         // The 59 given here is the same amount passed, negated, to spendCoins.
         RewardHub.getSession().onEvent("挑战关卡直接过关", 1, 59);
         // Pairs with the ResetDialogTask that ChallengeDialog.open queues through
         // Effects.addPendingTask.
         Effects.pollPendingTask();
         // The task gets this listener so it can read dialog.team when the slide finishes.
         ChallengeDialog.slideOut(this.dialog, new ChallengeStartTask(this));
      } else {
         PurchaseDialog.reset();
      }
   }
}
