/*
 * Last step of the reward panel's exit sequence, reached after the item reveal and a two-second
 * delay.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;

final class ClaimRewardAction extends Action {
   final LevelRewardPanel owner;

   ClaimRewardAction(LevelRewardPanel owner) {
      this.owner = owner;
   }

   public final boolean act(float delta) {
      // Marks the tier as claimed so the tier search in show moves past it; set before save so the
      // flag is stored with the bonus.
      GameRecord.itemCounts[this.owner.levelIndex] = 1;
      Effects.pollPendingTask();
      Effects.pollMainTask().run();
      GameRecord.applyBonus(this.owner.rewardIds[this.owner.levelIndex], this.owner.rewardAmounts[this.owner.levelIndex]);
      GameRecord.save();
      this.owner.remove();
      if(this.owner.onClose != null) {
         this.owner.onClose.run();
      }

      return true;
   }
}
