/*
 * Builds one 321x43 row of the ranking list from a RankEntry, taking its self or other background,
 * digit strip and avatar frames from the RankingPanel passed in.
 */
package com.sg.privevex;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.wellevik.RankChoose;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;

final class RankRow extends Group {
  private RankEntry entry;

  public RankRow(final RankingPanel panel, RankEntry entry) {

    setSize(321.0F, 43.0F);

    this.entry = entry;

    // background
    addActor(new RegionImage(entry.isSelf ? panel.selfIcon : panel.otherIcon));

    //rank
    NumberLabel rankLabel = new NumberLabel(panel.rankDigits, entry.rank > 8000 ? "????" : "" + entry.rank,"?",0,0);
    // Ranks above 8000, which refreshEntries gives players with very few stars, show as "????"
    // instead of a number.
    rankLabel.setPosition(10f, 12);
    addActor(rankLabel);

    // avatar
    RegionImage av = new RegionImage(panel.avatarFrames[entry.avatarIndex]);
    // avatarIndex must be 0 to 9, the ten frames loadTextures cuts; the 75-pixel frame is scaled
    // to 30 pixels to fit the row.
    av.setPosition(71f, 4f);
    av.setScale(0.4f);
    addActor(av);

    // name label
    TextLabel nameLabel = new TextLabel(RankChoose.titleFont, entry.playerName, false);
    nameLabel.setPosition(110f, 10f);
    nameLabel.setColor(0.3686f,0.0588f,0.0000f,1.0000f);
    addActor(nameLabel);

    // score label
    TextLabel scoreLabel = new TextLabel(RankChoose.titleFont, "" + entry.score, false);
    scoreLabel.setPosition(260f, 10f);
    scoreLabel.setColor(0.4078f,0.2824f,0.4431f,1.0000f);
    addActor(scoreLabel);
  }



}
