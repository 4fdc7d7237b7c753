package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sg.a.a.screen.EffectKeys;

import java.io.DataInputStream;

/**
 * 游戏数据
 */
public final class GameData {
	public static TileInfo[] tiles;
	public static RankInfo[] ranks;
	public static ItemInfo[] items;


	/**
	 * Returns null if the file is missing. A missing JSON field or a non-numeric exDat entry
	 * throws.
	 */
	public static MapData loadMap(String relativePath) {
		MapData localMapData = null;
		FileHandle localFileHandle = EffectKeys.getFile(relativePath);
		if (!localFileHandle.exists()) {
			return localMapData;
		}
		JsonReader localJsonReader = new JsonReader();
		JsonValue localJsonValue = localJsonReader.parse(localFileHandle);
		localMapData = new MapData();
		localMapData.id = localJsonValue.getInt("id");
		localMapData.name = localJsonValue.getString("name");
		localMapData.description = localJsonValue.getString("desc");
		localMapData.mapWidth = localJsonValue.getInt("mapW");
		localMapData.mapHeight = localJsonValue.getInt("mapH");
		JsonValue localJsonValue1 = localJsonValue.get("data");
		int i = localJsonValue1.size;
		localMapData.cells = new MapCell[i];
		for (int j = 0; j < i; j++) {
			localMapData.cells[j] = new MapCell();
			JsonValue localJsonValue2 = localJsonValue1.get(j);
			localMapData.cells[j].id = localJsonValue2.getInt("id");
			localMapData.cells[j].x = localJsonValue2.getInt("x");
			localMapData.cells[j].y = localJsonValue2.getInt("y");
			localMapData.cells[j].tileMode = localJsonValue2.getInt("tMode");
			localMapData.cells[j].rotate = localJsonValue2.getInt("rotate");
			String str = localJsonValue2.getString("exDat");
			// An exDat of "NULL", in any case, leaves extraData null.
			if (str.equalsIgnoreCase("NULL")) continue;
			// For example, "3,7" gives {3, 7}.
			String[] arrayOfString = str.split(",");
			int[] arrayOfInt = new int[arrayOfString.length];
			for (int k = 0; k < arrayOfInt.length; k++) {
				arrayOfInt[k] = Integer.parseInt(arrayOfString[k]);
			}
			localMapData.cells[j].extraData = arrayOfInt;
		}
		return localMapData;

	}

	/**
	 * Linear scan that returns the first rank with this id, or null. Ranks must be loaded first.
	 */
	public static RankInfo findRank(int id) {
		for (int i = 0; i < ranks.length; i++) {
			if (id == ranks[i].id)
				return ranks[i];
		}
		return null;
	}

	/**
	 * Layout: a short count, then per item three short-length-prefixed UTF-8 strings (name,
	 * description, tip) and two ints. On error the failure is only printed, so items may be partly
	 * filled.
	 */
	public static void loadItems() {
		DataInputStream localDataInputStream = EffectKeys.openDataStream("data/item.dat");
		try {
			short s = localDataInputStream.readShort();
			items = new ItemInfo[s];
			for (int i = 0; i < s; i++) {
				items[i] = new ItemInfo();
				ItemInfo localItemInfo = items[i];
				short k = localDataInputStream.readShort();
				byte[] arrayOfByte = new byte[k];
				localDataInputStream.read(arrayOfByte);
				localItemInfo.name = new String(arrayOfByte, "UTF-8");
				int i1 = localDataInputStream.readShort();
				arrayOfByte = new byte[i1];
				localDataInputStream.read(arrayOfByte);
				// A literal backslash-n in the data becomes a real line break.
				localItemInfo.description = new String(arrayOfByte, "UTF-8")
						.replace("\\n", "\n");
				int i2 = localDataInputStream.readShort();
				arrayOfByte = new byte[i2];
				localDataInputStream.read(arrayOfByte);
				localItemInfo.tip = new String(arrayOfByte, "UTF-8");
				localItemInfo.costA = localDataInputStream.readInt();
				localItemInfo.costB = localDataInputStream.readInt();
			}
		} catch (Exception localException1) {
			System.out.println("load itemData error!");
			localException1.printStackTrace();
		}
	}

	/**
	 * Layout per rank: int id, prefixed name, ints count and limit, three int scores, int
	 * taskType, prefixed groups string, prefixed ids string, int reward. Errors are only printed.
	 */
	public static void loadRanks() {
		DataInputStream inputStream = EffectKeys.openDataStream("data/rank.dat");
		try {
			short s = inputStream.readShort();
			System.out.println("Data.loadRankData()" + s);
			ranks = new RankInfo[s];
			for (int i = 0; i < s; i++) {
				ranks[i] = new RankInfo();
				RankInfo localRankInfo = ranks[i];
				localRankInfo.id = inputStream.readInt();
				int k = inputStream.readShort();
				byte[] arrayOfByte = new byte[k];
				inputStream.read(arrayOfByte);
				localRankInfo.name = new String(arrayOfByte, "UTF-8");
				localRankInfo.count = inputStream.readInt();
				localRankInfo.limit = inputStream.readInt();
				localRankInfo.scores[0] = inputStream.readInt();
				localRankInfo.scores[1] = inputStream.readInt();
				localRankInfo.scores[2] = inputStream.readInt();
				localRankInfo.taskType = inputStream.readInt();

				int i2 = inputStream.readShort();
				arrayOfByte = new byte[i2];
				inputStream.read(arrayOfByte);
				String str = new String(arrayOfByte, "UTF-8");

				// Groups are split on "@" and members on ",", so "1,2@3" gives {{1,2},{3}}.
				String[] arrayOfString = str.split("@");
				localRankInfo.groups = new int[arrayOfString.length][];
				for (int j = 0; j < arrayOfString.length; j++) {
					String[] str1 = arrayOfString[j].split(",");
					localRankInfo.groups[j] = new int[str1.length];
					for (int i1 = 0; i1 < str1.length; i1++) {
						localRankInfo.groups[j][i1] = Integer
								.parseInt(str1[i1]);
					}
				}
				short idsLength = inputStream.readShort();
				arrayOfByte = new byte[idsLength];
				inputStream.read(arrayOfByte);
				str = new String(arrayOfByte, "UTF-8");
				// This match is case-sensitive. Only "Null" leaves ids null.
				if (!str.equals("Null")) {
					arrayOfString = str.split(",");
					localRankInfo.ids = new int[arrayOfString.length];
					for (int i3 = 0; i3 < arrayOfString.length; i3++) {
						localRankInfo.ids[i3] = Integer
								.parseInt(arrayOfString[i3]);
					}
				}
				localRankInfo.reward = inputStream.readInt();
			}
		} catch (Exception localException1) {
			System.out.println("load rankData error!");
			localException1.printStackTrace();
		}
	}
}
