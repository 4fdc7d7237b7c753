/*
 * Draws one podium slot. Rank 1 gets a 141x141 layout with the first-place icon over a full-size
 * avatar. Other ranks get an 84x95 layout with a 0.85-scaled avatar, the 23k title image and a
 * second- or third-place icon. Both layouts put the centered, scaled-down name label above the
 * avatar.
 */
package com.sg.privevex;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.wellevik.RankChoose;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TextLabel;

final class TopRankEntry extends Group {

  private RankEntry entry;
  private TextLabel rankLabel;

  public TopRankEntry(final RankingPanel panel, RankEntry rankEntry) {
    this.entry = rankEntry;
    rankLabel = new TextLabel(RankChoose.titleFont, entry.playerName, false, BitmapFont.HAlignment.CENTER);
    rankLabel.setColor(0.37f, 0.059f, 0.0f, 1);
    if (entry.rank > 1) {
      setSize(84.0F, 95.0F);

      // Any rank other than 2 takes the third-place icon.
      RegionImage rankIcon = new RegionImage(entry.rank == 2 ? panel.rank2Icon : panel.rank3Icon);
      rankIcon.setPosition(19.5f, 0f);

      RegionImage rankTitle = new RegionImage(panel.rankTitle23k);
      rankTitle.setPosition(0,18f);

      RegionImage avatar = new RegionImage(panel.avatarFrames[entry.avatarIndex]);
      avatar.setScale(0.85f);
      avatar.setPosition(9f, 25f);
      addActor(avatar);
      // These are added after the avatar so that the title and icon draw on top of it.
      addActor(rankTitle);
      addActor(rankIcon);

      rankLabel.setScale(0.77f);
      rankLabel.setPosition(2.5f, 90);
      // Origin 38, half the 76-wide label, makes the 0.77 scale shrink toward its middle.
      rankLabel.setOriginX(38f);
      rankLabel.setSize(76, 17);
      addActor(rankLabel);
    } else {
      setSize(141.0f, 141.0f);

      RegionImage rankIcon = new RegionImage(panel.rank1Icon);

      RegionImage avatar = new RegionImage(panel.avatarFrames[entry.avatarIndex]);
      avatar.setPosition(9f, 39f);
      addActor(avatar);

      addActor(rankIcon);


      rankLabel.setPosition(0f, 115f);
      rankLabel.setOriginX(46.5f);
      rankLabel.setSize(92.5f, 20);
      rankLabel.setScale(0.90f);

      addActor(rankLabel);
    }
  }
}
