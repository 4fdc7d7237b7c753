package com.sg.ui.menu;

import com.sg.a.a.screen.RewardHub;
import com.sg.wellevik.RankChoose;

/**
 * ChallengeStartTask passes this to MainUi.runIfLoggedIn after the best scores have been updated.
 */
final class ShowBattleTask implements Runnable {
   final ChallengeStartTask task;

   ShowBattleTask(ChallengeStartTask task) {
      this.task = task;
   }

   public final void run() {
      MainUi.replayPanels();
      RankChoose.autoNext = true;
      // The cloud lock is gone once the last challenge slot is passed.
      if (RankChoose.instance.hint != null) RankChoose.instance.hint.playDropSequence();
      RewardHub.recordEvent(false, 1, 0L);
   }
}
