/*
 * Holds one leaderboard row's data; the two-argument constructor makes the player's own entry,
 * starting at rank 5001 and score 0.
 */
package com.sg.privevex;

public final class RankEntry {
  public int rank;
  public int score;
  public int avatarIndex;
  public String playerName;
  public boolean isSelf;

  public RankEntry() {

  }

  public RankEntry(int avatarIndex, String playerName) {
    this.rank = 5001;
    this.score = 0;
    this.avatarIndex = avatarIndex;
    this.playerName = playerName;
    this.isSelf = true;
  }

}
