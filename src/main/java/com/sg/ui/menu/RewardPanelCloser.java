/*
 * Pending task queued by LevelRewardPanel.show; runs the task from Effects.pollMainTask, then
 * detaches the panel.
 */
package com.sg.ui.menu;

import com.sg.wellevik.Effects;

final class RewardPanelCloser implements Runnable {
   final LevelRewardPanel owner;

   RewardPanelCloser(LevelRewardPanel owner) {
      this.owner = owner;
   }

   public final void run() {
      Effects.pollMainTask().run();
      this.owner.remove();
   }
}
