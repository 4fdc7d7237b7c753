/*
 * Grant callback for the step gift: onShow applies the rewards, records which extra was granted in
 * GiftDialog.pendingIndex, and raises stepPending for StepPopupAction; onHide detaches the given
 * actor.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameRecord;
import com.sg.a.b.tween.SaveStore;

final class ConfirmStepCallback implements PopupCallback {
   final boolean freeReward;
   final Actor actorToRemove;

   ConfirmStepCallback(boolean freeReward, Actor actorToRemove) {
      this.freeReward = freeReward;
      this.actorToRemove = actorToRemove;
   }

   @Override
   public final void onShow() {
      // Moves SaveStore.vars[3] from 3 to 4 once; any other value is left alone.
      if(SaveStore.vars[3] == 3) {
         ++SaveStore.vars[3];
         GameRecord.save();
      }

      // Extras in order: a free reward always marks item 4 used. Otherwise maxEnergy below 30
      // gains 10 (e.g. 20 becomes 30, after which this branch is skipped). Otherwise item 4 is
      // marked used if it was not already. If none apply, pendingIndex keeps its old value.
      if(this.freeReward) {
         GiftDialog.pendingIndex = GameRecord.markItemUsed(4);
      } else if(GameRecord.maxEnergy < 30) {
         GameRecord.maxEnergy += 10;
         // The tick clock restarts with the new cap, and energy is filled to it during a free
         // hour.
         GameRecord.lastTickTime = GameRecord.currentTime();
         if(GameRecord.freeHourActive) {
            GameRecord.energy = GameRecord.maxEnergy;
         }

         // -2 makes StepPopupAction add the cap suffix and StepPopupShow run the shake popup.
         GiftDialog.pendingIndex = -2;
      } else if(!GameRecord.isItemUsed(4)) {
         GiftDialog.pendingIndex = GameRecord.markItemUsed(4);
      }

      // The fixed rewards are granted on every path, after the extra.
      GameRecord.applyBonus(9, 1);
      GameRecord.applyBonus(7, 1);
      GameRecord.applyBonus(8, 1);
      GameRecord.applyBonus(12, 1);
      GameRecord.coins += 288;
      GameRecord.save();
      GiftDialog.stepPending = true;
   }

   @Override
   public final void onHide() {
      this.actorToRemove.remove();
   }
}
