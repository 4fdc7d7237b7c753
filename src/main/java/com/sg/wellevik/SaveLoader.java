/*
 * Restores saved game state from a data stream into static fields of game, panel and flag classes.
 * The fields must be read in exactly the order the stream was written, because each value is
 * consumed positionally. Each array section starts with a count, and any read failure or
 * out-of-range count is rethrown unchecked.
 */
package com.sg.wellevik;

import com.sg.a.a.screen.SecureFlags;
import com.sg.a.a.screen.StreamReader;
import com.sg.ui.menu.ChallengeScreen;
import com.sg.ui.menu.LifePanel;
import com.sg.privevex.RankingPanel;
import com.sg.privevex.TaskRewardPanel;
import com.sg.a.b.tween.SaveStore;

import java.io.DataInputStream;

final class SaveLoader implements StreamReader {
   @Override
   public final void readState(DataInputStream in) {
      try {
         // Each section's count sets how many leading rows are filled, and a count larger than the
         // target array fails with an index exception.
         int count = in.readInt();

         int row;
         int i;
         for(row = 0; row < count; ++row) {
            GameRecord.tileStars[row] = in.readInt();
         }

         count = in.readInt();

         for(row = 0; row < count; ++row) {
            // The number of columns per row comes from the existing array, not from the stream.
            for(i = 0; i < GameRecord.bestScores[row].length; ++i) {
               GameRecord.bestScores[row][i] = in.readInt();
            }
         }

         count = in.readInt();

         for(row = 0; row < count; ++row) {
            // Each counters row holds exactly three ints.
            GameRecord.counters[row][0] = in.readInt();
            GameRecord.counters[row][1] = in.readInt();
            GameRecord.counters[row][2] = in.readInt();
         }

         count = in.readInt();

         for(row = 0; row < count; ++row) {
            for(i = 0; i < GameRecord.dates[row].length; ++i) {
               GameRecord.dates[row][i] = in.readInt();
            }
         }

         count = in.readInt();

         for(row = 0; row < count; ++row) {
            GameRecord.itemCounts[row] = in.readInt();
         }

         count = in.readInt();

         for(row = 0; row < count; ++row) {
            SaveStore.vars[row] = in.readInt();
         }

         count = in.readInt();

         for(row = 0; row < count; ++row) {
            GameRecord.slots[row] = in.readInt();
         }

         // After the arrays come the scalar fields in fixed order: six ints, six longs, then
         // booleans, with the ranking entry, two more values, the flags and the task state read at
         // the end.
         GameRecord.progress = in.readInt();
         GameRecord.coins = in.readInt();
         GameRecord.energy = in.readInt();
         GameRecord.bonusCount = in.readInt();
         GameRecord.maxEnergy = in.readInt();
         SignInPanel.lastSignedDay = in.readInt();
         GameRecord.baseTime = in.readLong();
         GameRecord.freeHourStart = in.readLong();
         GameRecord.lastTickTime = in.readLong();
         GameRecord.lastHourlyTime = in.readLong();
         GameRecord.lastCheckTime = in.readLong();
         GameRecord.lastDayTime = in.readLong();
         GameRecord.musicOn = in.readBoolean();
         GameRecord.soundOn = in.readBoolean();
         GameRecord.freeHourActive = in.readBoolean();
         GameRecord.rewardReady = in.readBoolean();
         GameRecord.tipShown = in.readBoolean();
         ChallengeScreen.netEnabled = in.readBoolean();
         GameRecord.dailyReset = in.readBoolean();
         GameRecord.hourlyReady = in.readBoolean();
         RankingPanel.loadMyEntry(in);
         LifePanel.serviceEnabled = in.readBoolean();
         GameRecord.recordLimit = in.readInt();
         SecureFlags.readFlags(in);
         TaskRewardPanel.loadState(in);
      } catch (Throwable thrown) {
         // Calling it through throw satisfies the compiler, because rethrow itself never returns.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so the original throwable propagates with its own type even
      // when it is a checked exception.
      throw (T) thrown;
   }
}
