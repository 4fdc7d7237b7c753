/*
 * Holds the player's whole saved progress as static fields: stage results, per-item counters and
 * claim dates, coins, energy, free-play windows, sound settings and daily or hourly flags. `load`
 * fills the tile table from `data/tile.dat`, then allocates the progress arrays and overlays them
 * from the local save file, so defaults survive when no save exists. `save` hands the same fields
 * to `GameRecordWriter`. Energy refill and free-play windows are derived from wall-clock millis
 * stored in `lastTickTime` and `freeHourStart`, and the getters that report time left also apply
 * pending refills and expiry as a side effect.
 */
package com.sg.wellevik;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.sg.a.a.screen.EffectKeys;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;
import com.sg.a.a.screen.StreamReader;
import com.sg.a.a.screen.StreamWriter;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.TileInfo;
import com.sg.privevex.TaskRewardPanel;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;
import com.sg.a.b.tween.BombRules;
import com.sg.a.b.tween.EffectFactory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public final class GameRecord {
	public static int[] tileStars;
	/**
	 * `counters[id]` holds owned count in column 0, a used-once flag in column 1 and a column that
	 * `refreshDaily` zeroes each new day; `dates[id]` holds year, month and day of the last free
	 * claim.
	 */
	public static int[][] bestScores, counters, dates;
	public static int coins;
	public static long freeHourStart = 362600L;
	public static int itemCounts[] = new int[23];
	public static int slots[], bonusCount, energy = 20, recordLimit = 120;
	public static int progress = 0, maxProgress = 211;
	public static boolean rewardReady, newDay, hourlyReady, tipShown,
			dailyReset;
	private static long freeHourMillis = 3600000L;
	public static boolean freeHourActive;
	public static long lastTickTime = 0, baseTime = 141810536260L;
	private static final long ENERGY_INTERVAL = 60000*5;
	private static final long ONE_HOUR = 3600000;
	public static int maxEnergy = 20;
	public static boolean soundOn = true, musicOn = true;
	/**
	 * Starting one millisecond before today's midnight makes the first `refreshDaily` clear
	 * `rewardReady`.
	 */
	public static long lastCheckTime = timeOfDayAt(0) - 1, lastDayTime = 0, lastHourlyTime = 0;

	// first fruit stage without a top score; falls back to the first one
	public static int findFreeFruitId() {
		int fruitId = 0;
		while (fruitId < bestScores.length && bestScores[fruitId][2] != 0)
			fruitId++;
		if (fruitId >= bestScores.length)
			fruitId = 0;
		// Maps a row index back to a stage id, e.g. row 2 gives 2*16+36 = 68.
		return fruitId * 16 + 36;
	}

	public static void load() {
		int len;
		DataInputStream dis = EffectKeys.openDataStream("data/tile.dat");
		try {
			// Each record is a fixed sequence of ints and short-length-prefixed UTF-8 strings, so
			// fields must be read in exactly this order; the text "Null" marks an absent list,
			// leaving that array null.
			len = dis.readShort();
			GameData.tiles = new TileInfo[len];
			for (int i = 0; i < len; i++) {
				GameData.tiles[i]= new TileInfo();
				GameData.tiles[i].id = (i);
				GameData.tiles[i].type = (dis.readInt());
				GameData.tiles[i].level = (dis.readInt());
				int length = dis.readShort();
				byte[] bytes = new byte[length];
				dis.read(bytes);
				String str = new String(bytes, "UTF-8");
				if (!str.equals("Null")) {
					// Comma-separated lists become arrays, e.g. "a,b" gives two entries.
					String[] s = str.split(",");
					GameData.tiles[i].images = new String[s.length];
					for (int j = 0; j < s.length; j++)
						GameData.tiles[i].images[j] = (s[j]);
				}
				GameData.tiles[i].frameCount = (dis.readInt());

				length = dis.readShort();
				bytes = new byte[length];
				dis.read(bytes);
				str = new String(bytes, "UTF-8");
				if (!str.equals("Null")) {
					String[] s = str.split(",");
					GameData.tiles[i].animations = new String[s.length];
					for (int j = 0; j < s.length; j++)
						GameData.tiles[i].animations[j] = (s[j]);
				}
				GameData.tiles[i].effectCount = (dis.readInt());

				length = dis.readShort();
				bytes = new byte[length];
				dis.read(bytes);
				str = new String(bytes, "UTF-8");
				if (!str.equals("Null")) {
					String[] s = str.split(",");
					GameData.tiles[i].effects = new String[s.length];
					for (int j = 0; j < s.length; j++)
						GameData.tiles[i].effects[j] = (s[j]);
				}
				GameData.tiles[i].score = (dis.readInt());
				GameData.tiles[i].width = (dis.readInt());
				GameData.tiles[i].height = (dis.readInt());
				GameData.tiles[i].layer = (dis.readInt());

				length = dis.readShort();
				bytes = new byte[length];
				dis.read(bytes);
				str = new String(bytes, "UTF-8");
				GameData.tiles[i].name = (str);

				GameData.tiles[i].sound = (dis.readInt());

				length = dis.readShort();
				bytes = new byte[length];
				dis.read(bytes);
				str = new String(bytes, "UTF-8");
				if (!str.equals("Null")) {
					GameData.tiles[i].description = (str);
				}
				GameData.tiles[i].offsetX = (dis.readInt());
				GameData.tiles[i].offsetY = (dis.readInt());
			}
		} catch (Exception e) {
			System.out.println("load tileData error!");
			e.printStackTrace();
		}
		GameData.loadRanks();
		GameData.loadItems();

		// Allocated after the tile table and before the save is read, so a missing or partial save
		// leaves zeros in place.
		tileStars = new int[300];
		bestScores = new int[11][3];
		counters = new int[17][3];
		dates = new int[17][3];
		slots = new int[5];

		StreamReader sv = new SaveLoader();
		FileHandle fh = Gdx.files.local("sg_game_sc_0");
		if (!fh.exists()) {
			new FileHandle(new File(Gdx.files.getLocalStoragePath(),
					"sg_game_sc_0"));
		} else {
			// The save file is read only when it exists; otherwise all progress stays at its
			// defaults.
			DataInputStream isg = new DataInputStream(fh.read());
			try {
				sv.readState(isg);
				isg.close();
			} catch (IOException e) {
				System.out.println("read record: " + 0 + " error !");
				e.printStackTrace();
			}
		}
	}

	public static void adjustCount(int id, boolean b) {
		if (b)
			dates[id][2]--;
		else
			counters[id][0]++;
	}

	public static boolean isFruitId(int tileID) {
		// True for 36, 52, 68 and so on, e.g. 52 gives (52-36)%16 = 0.
		return tileID >= 36 && (tileID - 36) % 16 == 0;
	}

	public static boolean updateBestScore(int stars, int fruitID, int itemID) {
		// Only a strictly higher value replaces the stored one, and only column 2 also advances
		// `progress`.
		if (stars > bestScores[fruitID][itemID]) {
			bestScores[fruitID][itemID] = stars;
			if (itemID == 2)
				incrementProgress();
			return true;
		} else
			return false;
	}

	public static void refreshDaily() {
		// Comparing against today's midnight fires once per calendar day; the per-day counter
		// column is then cleared.
		if (lastDayTime < timeOfDayAt(0)) {
			newDay = true;
			dailyReset = false;
			TaskRewardPanel.refreshDay();
			lastDayTime = Calendar.getInstance().getTimeInMillis();
			for (int i = 0; i < counters.length; i++) {
				counters[i][2] = 0;
			}
		} else {
			newDay = false;
		}

		if (lastCheckTime < timeOfDayAt(0))
			rewardReady = false;

		// The hourly flag is cleared once more than an hour has passed since `lastHourlyTime`.
		if (Calendar.getInstance().getTimeInMillis() - lastHourlyTime > ONE_HOUR)
			hourlyReady = false;

	}

	public static void applyBonus(int itemID, int count) {
		// Id 10 adds capped energy, 11 raises the cap by 10, and any other id adds to that item's
		// owned count.
		switch (itemID) {
		case 10:
			addEnergy(count);
			break;
		case 11:
			maxEnergy += 10;
			break;
		default:
			counters[itemID][0] += count;
			break;
		}
	}

	public static boolean updateStageScore(int stars) {
		if (stars > tileStars[RankChoose.stageRank]) {
			tileStars[RankChoose.stageRank] = stars;
			// Progress only moves when the stage just improved is the current frontier, so
			// replaying older stages never advances it.
			if (RankChoose.currentIndex == progress)
				incrementProgress();
			return true;
		} else
			return false;
	}

	public static boolean useProp(int propType, int row, int col) {
		// Each handled prop returns true and spends one count on success; when no valid target is
		// at the cell or the type is unlisted, control reaches the item notification below and
		// returns false.
		switch (propType) {
		case 2: {
			FruitTile tile = GameMap.getCandy(row, col);
			if (tile != null && tile.kind != 0) {
				SoundManager.playSound("levelup.ogg");
				tile.removeFromGrid();
				GameMap.createTile(54, 4, row, col);
				counters[propType][0]--;
				return true;
			}
			break;
		}
		case 7: {
			BaseTile blockat = GameMap.tileAt(4, row, col);
			if (blockat == null)
				blockat = GameMap.tileAt(3, row, col);
			if (blockat != null) {
				// Tiles with `tileType` 8 or `typeId` 48 are refused without spending the prop or
				// notifying.
				if (blockat.tileType != 8 && blockat.typeId != 48) {
					SoundManager.playSound("hammer.ogg");
					GameMap.addEffect(EffectFactory.createHitEffect(blockat));
					GameMap.setState(GameState.check);
					Effects.createEffect("knock", Hub.effectAtlas,
							LayerKind.additive, GameMap.cellCenterX(col), GameMap.cellCenterY(row));

					counters[propType][0]--;
					return true;
				}
				return false;
			}
			break;
		}
		case 8: {
			FruitTile tile = GameMap.getCandy(row, col);
			if (tile != null && tile.kind != 0) {
				if (tile.typeId <= 23) {
					BombRules.explodeSideBomb(tile);
					counters[propType][0]--;
					return true;
				}
				return false;
			}
			break;
		}
		case 9: {
			Hub.maxStep += 5;
			counters[propType][0]--;
			return true;
		}
		case 12: {
			GameMap.tutorialMode = true;
			counters[propType][0]--;
			return true;
		}
		}
		RewardHub.getSession().notifyItem(
				GameData.items[propType].name);

		return false;
	}

	public static long currentTime() {
		return Calendar.getInstance().getTimeInMillis();
	}

	public static boolean spendCoins(int c) {
		// Negative amounts are spends and are refused if coins would drop below zero, e.g. 30
		// coins with c = -50 returns false; positive amounts always add.
		if (c < 0 && coins + c < 0)
			return false;
		coins += c;
		return true;
	}

	public static int totalStars() {
		int total = 0;
		// Sums stars over stage ids 1 to 201, skipping stages with no result.
		for (int i = 1; i < 202; i++) {
			if (tileStars[i] > 0)
				total += getStarLevel(i, i);
		}
		return total;
	}

	public static boolean isDayChanged(int itemID) {
		boolean flag = false;
		// Only ids 0 to 6 can ever report a new day; others always fall to the owned-count path in
		// `tryClaimDaily`.
		if (itemID <= 6) {
			Calendar c = Calendar.getInstance();
			int startYear = c.get(Calendar.YEAR);
			int startMonth = c.get(Calendar.MONTH);
			int startDay = c.get(Calendar.DAY_OF_MONTH);
			if (dates[itemID][0] != startYear
					|| dates[itemID][1] != startMonth
					|| dates[itemID][2] != startDay)
				flag = true;
		}
		return flag;
	}

	public static void addEnergy(int add) {
		energy = Math.min(maxEnergy, energy + add);
	}

	public static boolean allStagesPassed() {
		for (int i = 1; i <= 30; i++) {
			// Requires every stage from 1 to 30 to reach its top threshold, `scores[2]`.
			if (tileStars[i] < GameData.findRank(i).scores[2])
				return false;
		}
		return true;
	}

	private static void incrementProgress() {
		if (progress < maxProgress)
			progress++;
	}

	// stars earned: the highest threshold the stage score reaches
	public static int getStarLevel(int stageId, int stageRank) {
		// Checks thresholds from highest to lowest, e.g. thresholds 1000/2000/3000 and a value of
		// 2500 fail at index 2, pass at index 1 and return 2.
		for (int i = 2; i >= 0; i--) {
			if (tileStars[stageId] >= GameData.findRank(stageRank).scores[i])
				return i + 1;
		}
		return 0;
	}

	public static int getFruitLevel(int fruitId, int[] parData) {
		if ((fruitId - 36) % 16 != 0)
			throw new IllegalArgumentException("need fruitID is 36+16*N");
		// `parData` gives the rank whose lowest threshold each of the three best-score columns
		// must exceed.
		int id = (fruitId - 36) / 16;
		for (int i = 2; i >= 0; i--) {
			if (bestScores[id][i] > GameData.findRank(parData[i]).scores[0])
				return i + 1;
		}
		return 0;
	}

	public static boolean tryClaimDaily(int rewardId) {
		// The first claim on a new day is free and stamps today's date; later claims the same day
		// consume one owned item or fail when none are left.
		if (isDayChanged(rewardId)) {
			Calendar c = Calendar.getInstance();
			int startYear = c.get(Calendar.YEAR);
			int startMonth = c.get(Calendar.MONTH);
			int startDay = c.get(Calendar.DAY_OF_MONTH);
			dates[rewardId][0] = startYear;
			dates[rewardId][1] = startMonth;
			dates[rewardId][2] = startDay;
		} else {
			if (counters[rewardId][0] > 0) {
				counters[rewardId][0]--;
			} else {
				return false;
			}
		}
		return true;
	}

	public static boolean toggleMusic() {
		musicOn = !musicOn;
		SoundManager.setMuted(!musicOn);
		return musicOn;
	}

	public static boolean applyItemEffect(int itemID) {
		switch (itemID) {
		// Adds moves or seconds to the running level; unlisted ids only trigger the notification,
		// and the result is always true.
		case 9:
			Hub.maxStep += 5;
			break;
		case 15:
		case 13:
			Hub.timeLeft += 16;
			break;
		case 4:
			Hub.timeLeft += 30;
			break;
		case 16:
			Hub.maxStep += 5;
			break;
		}
		RewardHub.getSession().notifyItem(
				GameData.items[itemID].name);

		return true;
	}

	public static boolean toggleSound() {
		soundOn = !soundOn;
		SoundManager.setSoundsDisabled(!soundOn);
		return soundOn;
	}

	public static boolean claimAndApply(int itemID) {
		if (tryClaimDaily(itemID)) {
			applyItemEffect(itemID);
			return true;
		}
		return false;
	}

	public static void save() {
		StreamWriter ww = new GameRecordWriter();
		FileHandle fh = Gdx.files.local("sg_game_sc_0");

		// Opens in overwrite mode, so each save replaces the whole file.
		DataOutputStream dos = new DataOutputStream(fh.write(false));
		try {
			ww.writeState(dos);
			dos.close();
		} catch (IOException e) {
			System.out.println("write record: " + 0 + " error !");
			e.printStackTrace();
		}
	}

	public static long nextMidnight() {
		// Hour 24 rolls over in the lenient `Calendar` to the next day's midnight.
		return timeOfDayAt(24);
	}

	public static int getFruitTier(int fruitID) {
		// Ids not caught by any range, such as 186 or anything from 201 upward, get a random tier
		// from 1 to 6; e.g. 100 gives 4.
		if (fruitID < 36 || (fruitID > 170 && fruitID < 186))
			return 1;
		if (fruitID < 66 || (fruitID > 186 && fruitID < 201))
			return 2;
		if (fruitID < 96)
			return 3;
		if (fruitID < 111)
			return 4;
		if (fruitID < 141)
			return 5;
		if (fruitID < 171)
			return 6;
		return MathUtils.random(1, 6);
	}

	private static long timeOfDayAt(int hour) {
		Calendar c = Calendar.getInstance();
		int startYear = c.get(Calendar.YEAR);
		int startMonth = c.get(Calendar.MONTH);
		int startDay = c.get(Calendar.DAY_OF_MONTH);
		// Keeps today's date and replaces hour, minute and second, giving a time on the current
		// day.
		c.set(startYear, startMonth, startDay, hour, 0, 0);
		return c.getTimeInMillis();
	}

	public static void consumeEnergy() {
		if (!freeHourActive) {
			// Leaving full energy starts the refill clock, so refill time is measured from the
			// first spend; during free play nothing is deducted.
			if (energy == maxEnergy)
				lastTickTime = Calendar.getInstance().getTimeInMillis();

			energy -= 5;
		}
	}

	public static int activateItem(int itemID) {
		// Each item id marks its matching counter row as used; the row is returned only on its
		// first marking, otherwise -1, and ids 20 and 19 mark rows without returning one.
		int returnID = -1;
		switch (itemID) {
		case 7:
			returnID = markItemUsed(9);
			break;
		case 22:
			returnID = markItemUsed(5);
			break;
		case 18:
			returnID = markItemUsed(8);
			break;
		case 201:
			returnID = markItemUsed(2);
			break;
		case 14:
			returnID = markItemUsed(3);
			break;
		case 125:
			returnID = markItemUsed(6);
			break;
		case 6:
			returnID = markItemUsed(7);
			break;
		case 8:
			returnID = markItemUsed(1);
			break;
		case 16:
			returnID = markItemUsed(12);
			break;
		case 20:
			markItemUsed(14);
			markItemUsed(15);
			markItemUsed(16);
			break;
		case 19:
			markItemUsed(13);
			break;
		}
		return returnID;
	}

	public static int[] todayDate() {
		Calendar c = Calendar.getInstance();
		int startYear = c.get(Calendar.YEAR);
		int startMonth = c.get(Calendar.MONTH);
		int startDay = c.get(Calendar.DAY_OF_MONTH);
		return new int[] { startYear, startMonth, startDay, 0, 0 };
	}

	public static void addTwoHourFreeTime() {
		System.out.println("抽到免费2小时+++isFreehour====+" + freeHourActive);
		// An active window is extended; otherwise a new window starts now and energy is refilled
		// to the cap.
		if (freeHourActive) {
			freeHourMillis += 2 * ONE_HOUR;
		} else {
			freeHourActive = true;
			freeHourMillis = 2 * ONE_HOUR;
			energy = GameRecord.maxEnergy;
			freeHourStart = Calendar.getInstance().getTimeInMillis();
		}
	}

	public static void addOneHourFreeTime() {
		if (freeHourActive) {
			freeHourMillis += ONE_HOUR;
		} else {
			freeHourActive = true;
			freeHourMillis = ONE_HOUR;
			energy = GameRecord.maxEnergy;
			freeHourStart = Calendar.getInstance().getTimeInMillis();
		}
	}

	// ms left of free play, or -1 while energy is below the maximum
	public static long getFreeTimeLeft() {
		if (energy < maxEnergy)
			return -1;
		long elapsed = Calendar.getInstance().getTimeInMillis()
				- freeHourStart;
		// A clock that moved backwards restarts the window at the current time instead of adding
		// time.
		if (elapsed < 0) {
			freeHourStart = Calendar.getInstance().getTimeInMillis();
			elapsed = 0;
		}
		// Once elapsed time reaches the window length free play ends and the return value is zero
		// or negative, e.g. a one-hour window checked after 90 minutes returns -30 minutes.
		int hourSteps = (int) (elapsed / freeHourMillis);
		if (hourSteps > 0) {
			freeHourActive = false;
		}
		return freeHourMillis - elapsed;
	}

	public static boolean isItemUsed(int id) {
		return counters[id][1] != 0;
	}

	public static int markItemUsed(int id) {
		// Column 1 acts as a once-only flag: the first call returns the id, later calls return -1.
		if (counters[id][1] == 0) {
			counters[id][1]++;
			return id;
		}
		return -1;
	}

	// refills one energy per interval; returns ms to the next one, or -1 when full
	public static long getEnergyRecoveryLeft() {
		if (energy >= maxEnergy)
			return -1;
		long elapsed = Calendar.getInstance().getTimeInMillis()
				- lastTickTime;
		// A clock that moved backwards restarts the refill clock rather than producing negative
		// time.
		if (elapsed < 0) {
			lastTickTime = Calendar.getInstance().getTimeInMillis();
			elapsed = 0;
		}
		// Whole intervals are credited and the clock advances by exactly that much, keeping the
		// remainder; e.g. 11 minutes elapsed gives 2 ticks, the clock moves by 10 minutes and 4
		// minutes are returned.
		int ticks = (int) (elapsed / ENERGY_INTERVAL);
		if (ticks > 0) {
			addEnergy(ticks);
			if (energy >= maxEnergy)
				return -1;
			lastTickTime += ENERGY_INTERVAL * ticks;
			elapsed -= ENERGY_INTERVAL * ticks;
		}

		return ENERGY_INTERVAL - elapsed;
	}
}
