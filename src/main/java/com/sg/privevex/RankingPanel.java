/*
 * Singleton leaderboard overlay. open() clears and rebuilds it every time: a black mask at 50%
 * alpha plus a content group that slides from y=-600 to 124, holding the info board, close button,
 * three TopRankEntry slots, badge images and one RankRow per list entry. refreshEntries
 * regenerates the lists when requestUpdate was called or more than five minutes have passed; only
 * the player's entry is real, the rest get nearby ranks, rankToScore scores, random avatars and
 * RandomName names. Closing runs through RankingTouchListener or the registered RankingHideTask,
 * both ending in RemoveRankingAction.
 */
package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.EffectKeys;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.PressableImage;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TintedActor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class RankingPanel extends Group{

  private static final String ph = "paihang.pack";
  private static final String tc = "touxiang.png";

  /**
   * Created by the first open() and reused afterwards, so its entry lists and lastUpdateTime
   * persist between openings.
   */
  private static RankingPanel instance;

  private static boolean needsUpdate = false; // 是否需要更新排行榜数据

  /**
   * refreshEntries updates this object's score and rank in place and inserts this same object into
   * the list, which is how the player's row is marked isSelf.
   */
  public static RankEntry myEntry = new RankEntry(0, "bsxxl");

  Group contentGroup; //内容组（排行榜窗口）

  private static final int DB_TEXT_X = 163, DB_TEXT_Y = 220;

  TextureRegion rank1Icon, rank2Icon, rank3Icon, rankTitle23k;
  private TextureRegion headerRank;
  private TextureRegion dbBadge0, dbBadge1, dbBadge2;
  private TextureRegion infoBoard;
  TextureRegion otherIcon, selfIcon; //竞争对手图标. 自己图标
  TextureRegion rankDigits;
  private TextureRegion closeImage;

  TextureRegion[] avatarFrames; //头像帧图片

  /**
   * After a refresh, rankEntries holds seven rows in ascending rank and topEntries holds ranks 1
   * to 3.
   */
  private Array rankEntries = new Array(7),
                topEntries = new Array(3);

  private long lastUpdateTime;

  // 0到9的排列，未使用
  private int[] shuffleOrder = {3, 4, 6, 9, 8, 2, 5, 1, 0, 7};

  private RankingPanel() {
    setSize(480.0F, 848.0F);
    loadTextures();
  }

  // -------------------- 更新产生新的排行榜的条件 --------------------

  public static void requestUpdate() {
    needsUpdate = true;
  }

  // -----读写自己的排行项------
  public static void loadMyEntry(DataInputStream dis) throws IOException {
    // Reads in the order saveMyEntry writes, an int avatar index then a UTF name; rank and score
    // are not stored, so the rebuilt entry starts at 5001 and 0 until the next refresh.
    int avatarIndex = dis.readInt();
    String playerName = dis.readUTF();

    myEntry = new RankEntry(avatarIndex, playerName);
  }

  public static void saveMyEntry(DataOutputStream dos) throws IOException {
    dos.writeInt(myEntry.avatarIndex);
    dos.writeUTF(myEntry.playerName);
  }


  // -------------------- 打开窗口 --------------------
  public static RankingPanel open() {
    if (instance == null)
      instance = new RankingPanel();
    Effects.pollFollowTask().run();

    instance.loadTextures();

    RankingPanel root = instance;
    // Clearing drops the previous mask and content group, so reopening rebuilds the panel rather
    // than stacking a second copy.
    root.clear();
    Effects.addPendingTask(new RankingHideTask(root));


    // 初始化内容
    root.contentGroup = new Group();
    root.contentGroup.setSize(467.0F, 600.0F);
    root.contentGroup.clear();

    // 蒙版
    TintedActor mengban = new TintedActor();
    mengban.setSize(480.0F, 848.0F);
    mengban.setColor(0f, 0f, 0f, 0.5f);
    root.addActor(mengban);

    // Starts below the visible area; the move at the end of open() raises it to y=124 in 0.2 s.
    root.contentGroup.setPosition(6.5f, -600f);
    root.addActor(root.contentGroup);

    // 更新排行榜（距离上一次更新已经过去5分钟）
    if (needsUpdate) {
      root.refreshEntries();
      root.lastUpdateTime = GameRecord.currentTime();
      needsUpdate = false;
    } else {
    	System.out.println("Ranking.isUpadte()"+ (GameRecord.currentTime() - root.lastUpdateTime));
      // 系统时间允许被修改，故当前时间和上次更新时间的差可能为负
    	boolean isUpate = GameRecord.currentTime() - root.lastUpdateTime > 5l * 60l * 1000l;
      // Refreshes only after more than 300000 ms (five minutes); a clock turned back gives a
      // negative difference and keeps the old list.
      if (isUpate) {
        root.refreshEntries();
        root.lastUpdateTime = GameRecord.currentTime();
        needsUpdate = false;
      }
    }

    // 信息板
    RegionImage boardImage = new RegionImage(root.infoBoard);

    root.contentGroup.addActor(boardImage);

    // 排行榜信息板
    RegionImage headerRankImage = new RegionImage(root.headerRank);
    headerRankImage.setPosition(168.0f, 17.0f);

    root.contentGroup.addActor(headerRankImage);
    // 关闭按钮
    PressableImage closeImage = new PressableImage(root.closeImage);
    closeImage.setPosition(369.0f, 22.0f);
    root.contentGroup.addActor(closeImage);
    closeImage.addListener(new RankingTouchListener(root));

    // 排行榜位置 top3 (三个头像)
    TopRankEntry topEntry2 = new TopRankEntry(root, (RankEntry) root.topEntries.get(0));
    topEntry2.setPosition(185.5f, 59.0f);
    root.contentGroup.addActor(topEntry2);

    TopRankEntry topEntry1 = new TopRankEntry(root, (RankEntry) root.topEntries.get(1));
    topEntry1.setPosition(84.5f, 98f);
    root.contentGroup.addActor(topEntry1);

    TopRankEntry topEntry3 = new TopRankEntry(root, (RankEntry) root.topEntries.get(2));
    topEntry3.setPosition(301.5f, 98f);
    root.contentGroup.addActor(topEntry3);

    // DB BADGE 数字牌之类的 图片
    RegionImage dbbg0 = new RegionImage(root.dbBadge0);
    dbbg0.setPosition(DB_TEXT_X - 103f, DB_TEXT_Y + 00f);
    root.contentGroup.addActor(dbbg0);

    RegionImage dbbg1 = new RegionImage(root.dbBadge1);
    dbbg1.setPosition(DB_TEXT_X - 54f, DB_TEXT_Y + 00);
    dbbg1.setSize(252.0f, 341.0f);
    root.contentGroup.addActor(dbbg1);

    RegionImage dbbg2 = new RegionImage(root.dbBadge2);
    dbbg2.setPosition(DB_TEXT_X + 198f, DB_TEXT_Y + 00);
    root.contentGroup.addActor(dbbg2);

    // Rows step 44 pixels in y for 43-pixel rows, from 240 up to 504 for seven entries.
    for (int i = 0; i < root.rankEntries.size; i++) { // 7人的排行榜
      RankRow row = new RankRow(root, (RankEntry) root.rankEntries.get(i));
      row.setPosition(76f, i * 44 + 240);
      root.contentGroup.addActor(row);
    }

    // 将内容移动到可视位置
    root.contentGroup.addAction(Actions.moveTo(6.5f, 124f, 0.2f, Interpolation.linear));

    return instance;
  }

  // -------------------- 随机产生排行榜 --------------------
  private void refreshEntries() {
    rankEntries.clear();
    topEntries.clear();

    RankEntry myEntry = this.myEntry;

    // 更新积分
    int totalStars = myEntry.score = GameRecord.totalStars();
    // 更新排行
    int myRank = totalStars;
    myRank = myEntry.rank = RankUtil.scoreToRank(totalStars);
    // 大于等于603分算作第一
    if (totalStars >= RankUtil.R1_SCORE) {
      // scoreToRank(603) is about 5, so a total this high is pinned to rank 1 here.
      myRank = 1;
      myEntry.rank = myRank;
    }

    // 7个要随机生成的排行榜项目
    int[] ranks = new int[7];

    // Picks the seven ranks shown: 1 to 7 when myRank is 7 or less, otherwise myRank − 3 to myRank
    // + 3, so 100 gives 97 to 103.
    if (myRank <= 7) { // 我的排名在前七，直接取前七
      for (int i = 0; i < ranks.length; i ++)
        ranks[i] = i + 1;
    } else if (myRank > 8000 - 3) { // 快到达最后了，就取后七
      // Near the bottom the window stops at 8000: myRank 7998 to 8000 shows 7994 to 8000, while a
      // rank past 8000, such as 8200, shows 7995 to 8000 with the player's rank in the last slot.
      if (myRank > 8000) {
        for (int i = 0; i < ranks.length; i ++)
          ranks[i] = 8000 - 6 + i + 1;
        ranks[6] = myRank;
      }
      else {
        for (int i = 0; i < ranks.length; i ++)
          ranks[i] = 8000 - 6 + i;
      }
    } else { // 我的排名在中间，取前后各三个
      for (int i = 0; i < ranks.length; i ++)
        ranks[i] = myRank - 3 + i;
    }

    //根据排名，产生排行榜项
    for (int i = 0; i < ranks.length; i ++) {
      RankEntry entry = new RankEntry();
      entry.rank = ranks[i];
      entry.score = RankUtil.rankToScore(entry.rank);
      entry.avatarIndex = MathUtils.random(0, 9);
      entry.isSelf = false;
      entry.playerName = RandomName.generate();

      // The seven ranks are distinct and always include myRank, so exactly one generated row is
      // swapped for the player's own entry.
      if (ranks[i] == this.myEntry.rank) { //将该项替换为自己
        entry = this.myEntry;
      }

      rankEntries.add(entry);
    }

    // top entry
    if (myRank <= 7) { // 如果我的排名在前七，直接从刚生成的项中取top3
      for (int i = 0; i < 3; i ++)
        topEntries.add(rankEntries.get(i));
    } else { // 否则单独生成top3
      // A separate podium of ranks 1 to 3, which rankToScore scores 603, 602 and 601.
      for (int i = 1; i < 4; i ++) {
        RankEntry entry = new RankEntry();
        entry.rank = i;
        entry.score = RankUtil.rankToScore(entry.rank);
        entry.avatarIndex = MathUtils.random(0, 9);
        entry.isSelf = false;
        entry.playerName = RandomName.generate();

        topEntries.add(entry);
      }
    }
  }

  // -------------------- 贴图 --------------------
  private void loadTextures() {
    rank1Icon = Assets.findRegion(ph, "1st");
    rank2Icon = Assets.findRegion(ph, "2nd");
    rank3Icon = Assets.findRegion(ph, "3rd");
    rankTitle23k = Assets.findRegion(ph, "23k");
    headerRank = Assets.findRegion(ph, "hrph");

    dbBadge0 = Assets.findRegion(ph, "db00");
    dbBadge1 = Assets.findRegion(ph, "db01");
    dbBadge2 = Assets.findRegion(ph, "db02");

    infoBoard = Assets.getRegion("xinxiban.png");
    otherIcon = Assets.findRegion(ph,"bieren");
    selfIcon = Assets.findRegion(ph,"ziji");
    rankDigits = Assets.findRegion(ph,"shuzihrph");

    avatarSheet = Assets.getRegion(tc);
    avatarFrames = new TextureRegion[10];

    // The avatar sheet is cut into two rows of five 75x75 frames: indices 0 to 4 from y=0 and 5 to
    // 9 from y=75.
    for (int i = 0; i < 5; i ++) {
      avatarFrames[i] = EffectKeys.subRegion(avatarSheet, i * 75, 0, 75, 75);
      avatarFrames[i + 5] = EffectKeys.subRegion(avatarSheet, i * 75, 75, 75, 75);
    }

    closeImage = Assets.findRegion("ui.pack", "29");
  }


  private TextureRegion avatarSheet;


}
