/*
 * Handles a tap on one stage slot of a ChallengeScreen. touchDown plays a sound and claims the
 * touch. touchUp either shows a stage-info code or starts the stage. Only the current slot, with
 * challengeTimer stopped and three-stage mode off, sets selectedIndex and stageRank, polls the
 * pending task and hides the screen with SlotStartTask.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;

final class SlotClickListener extends InputListener {
   final ChallengeScreen owner;
   final int slotIndex;

   SlotClickListener(ChallengeScreen owner, int slotIndex) {
      this.owner = owner;
      this.slotIndex = slotIndex;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundManager.playSound("buttonother.ogg");
      return true;
   }

   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Three-stage mode always gives code 1. Otherwise, with currentStage 1, slot 0 gives 1, slot
      // 2 gives 3, and slot 1 gives 2 while the timer runs.
      if(this.owner.threeStageMode) {
         ChallengeScreen.showStageInfo(this.owner, 1);
      } else if(this.owner.currentStage > this.slotIndex) {
         ChallengeScreen.showStageInfo(this.owner, 1);
      } else if(this.owner.currentStage < this.slotIndex) {
         ChallengeScreen.showStageInfo(this.owner, 3);
      } else if(this.owner.challengeTimer.isRunning()) {
         ChallengeScreen.showStageInfo(this.owner, 2);
      } else {
         ChallengeScreen.selectedIndex = this.owner.currentStage;
         RankChoose.stageRank = this.owner.stageIds[this.owner.currentStage];
         Effects.pollPendingTask();
         this.owner.hide(new SlotStartTask(this));
      }

   }
}
