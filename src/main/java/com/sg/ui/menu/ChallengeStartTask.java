/*
 * Runs after the direct-pass slide-out. It sets GameRecord.baseTime to 1 and records each team
 * slot's scores[2] as the best score for the rank row. It then hands ShowBattleTask to
 * MainUi.runIfLoggedIn.
 */
package com.sg.ui.menu;

import com.sg.wellevik.GameRecord;
import com.sg.wellevik.RankChoose;
import com.sg.brironor.tutorial.common.GameData;

final class ChallengeStartTask implements Runnable {
   final ChallengeButtonListener listener;

   ChallengeStartTask(ChallengeButtonListener listener) {
      this.listener = listener;
   }

   public final void run() {
      GameRecord.baseTime = 1L;
      // Rows start at index 36 in steps of 16 with integer division: 36 to 51 give 0, and 52 gives
      // 1.
      int rankRow = (RankChoose.currentIndex - 36) / 16;

      for(int slot = 0; slot < 3; ++slot) {
         GameRecord.updateBestScore(GameData.findRank(this.listener.dialog.team[slot]).scores[2], rankRow, slot);
      }

      MainUi.runIfLoggedIn(new ShowBattleTask(this));
   }
}
