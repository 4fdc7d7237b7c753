/*
 * Writes the saved game state to a data stream as a fixed, untagged sequence: the `GameRecord`
 * arrays, each preceded by its length, then scalars, longs and flags, with other panels writing
 * their own sections in between. Because nothing is labelled, any reader must consume values in
 * exactly this order and count, and adding or moving a field shifts every value after it.
 */
package com.sg.wellevik;

import com.sg.a.a.screen.SecureFlags;
import com.sg.a.a.screen.StreamWriter;
import com.sg.ui.menu.ChallengeScreen;
import com.sg.ui.menu.LifePanel;
import com.sg.privevex.RankingPanel;
import com.sg.privevex.TaskRewardPanel;
import com.sg.a.b.tween.SaveStore;

import java.io.DataOutputStream;
import java.io.IOException;

final class GameRecordWriter implements StreamWriter
{
  @Override
  public final void writeState(DataOutputStream output) throws IOException
  {
    int i, j;
    
    output.writeInt(GameRecord.tileStars.length);
    for (i = 0; i < GameRecord.tileStars.length; i++) {
      output.writeInt(GameRecord.tileStars[i]);
    }
    output.writeInt(GameRecord.bestScores.length);
    for (i = 0; i < GameRecord.bestScores.length; i++) {
      for (j = 0; j < GameRecord.bestScores[i].length; j++) {
        output.writeInt(GameRecord.bestScores[i][j]);
      }
    }
    output.writeInt(GameRecord.counters.length);
    for (i = 0; i < GameRecord.counters.length; i++) {
      // Exactly three columns are written per row, whatever the inner array length.
      output.writeInt(GameRecord.counters[i][0]);
      output.writeInt(GameRecord.counters[i][1]);
      output.writeInt(GameRecord.counters[i][2]);
    }
    output.writeInt(GameRecord.dates.length);
    for (i = 0; i < GameRecord.dates.length; i++) {
      for (j = 0; j < GameRecord.dates[i].length; j++) {
        output.writeInt(GameRecord.dates[i][j]);
      }
    }
    output.writeInt(GameRecord.itemCounts.length);
    for (i = 0; i < GameRecord.itemCounts.length; i++) {
      output.writeInt(GameRecord.itemCounts[i]);
    }
    // A fixed count of 10 values from `SaveStore.vars` follows its length, so that array must hold
    // at least 10 entries.
    output.writeInt(10);
    for (i = 0; i < 10; i++) {
      output.writeInt(SaveStore.vars[i]);
    }
    output.writeInt(GameRecord.slots.length);
    for (i = 0; i < GameRecord.slots.length; i++) {
      output.writeInt(GameRecord.slots[i]);
    }
    output.writeInt(GameRecord.progress);
    output.writeInt(GameRecord.coins);
    output.writeInt(GameRecord.energy);
    output.writeInt(GameRecord.bonusCount);
    output.writeInt(GameRecord.maxEnergy);
    // SignInPanel's last signed day is stored among GameRecord's own fields, so moving it shifts
    // every later read.
    output.writeInt(SignInPanel.lastSignedDay);
    output.writeLong(GameRecord.baseTime);
    output.writeLong(GameRecord.freeHourStart);
    output.writeLong(GameRecord.lastTickTime);
    output.writeLong(GameRecord.lastHourlyTime);
    output.writeLong(GameRecord.lastCheckTime);
    output.writeLong(GameRecord.lastDayTime);
    output.writeBoolean(GameRecord.musicOn);
    output.writeBoolean(GameRecord.soundOn);
    output.writeBoolean(GameRecord.freeHourActive);
    output.writeBoolean(GameRecord.rewardReady);
    output.writeBoolean(GameRecord.tipShown);
    output.writeBoolean(ChallengeScreen.netEnabled);
    output.writeBoolean(GameRecord.dailyReset);
    output.writeBoolean(GameRecord.hourlyReady);
    // The ranking panel writes its own entry into the middle of the stream, so its format also
    // fixes the position of the later fields.
    RankingPanel.saveMyEntry(output);
    output.writeBoolean(LifePanel.serviceEnabled);
    // A constant 120 is written here, not read from any field.
    output.writeInt(120);
    SecureFlags.writeFlags(output);
    TaskRewardPanel.saveState(output);
  }
}
