/*
 * Static store of the tile, rank and item tables, plus a JSON map loader. loadItems and loadRanks
 * each read a binary file of big-endian records: a short count, then that many entries, where
 * every string is a short byte length followed by UTF-8 bytes. findRank searches the table that
 * loadRanks fills, so loadRanks must run first. loadMap builds a fresh MapData on each call and
 * keeps nothing.
 */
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
	 * Returns null when the file does not exist; malformed content in a file that does exist is
	 * not caught here.
	 */
	public static MapData loadMap(String relativePath) {
		MapData map = null;
		FileHandle file = EffectKeys.getFile(relativePath);
		if (!file.exists()) {
			return map;
		}
		JsonReader reader = new JsonReader();
		JsonValue root = reader.parse(file);
		map = new MapData();
		map.id = root.getInt("id");
		map.name = root.getString("name");
		map.description = root.getString("desc");
		map.mapWidth = root.getInt("mapW");
		map.mapHeight = root.getInt("mapH");
		JsonValue cells = root.get("data");
		int count = cells.size;
		map.cells = new MapCell[count];
		for (int j = 0; j < count; j++) {
			map.cells[j] = new MapCell();
			JsonValue cell = cells.get(j);
			map.cells[j].id = cell.getInt("id");
			map.cells[j].x = cell.getInt("x");
			map.cells[j].y = cell.getInt("y");
			map.cells[j].tileMode = cell.getInt("tMode");
			map.cells[j].rotate = cell.getInt("rotate");
			String extra = cell.getString("exDat");
			// An exDat of NULL in any letter case leaves extraData null. Otherwise it holds
			// comma-separated integers, so "3,0,12" becomes {3, 0, 12}. The cell itself is stored
			// in either case.
			if (extra.equalsIgnoreCase("NULL")) continue;
			String[] parts = extra.split(",");
			int[] values = new int[parts.length];
			for (int k = 0; k < values.length; k++) {
				values[k] = Integer.parseInt(parts[k]);
			}
			map.cells[j].extraData = values;
		}
		return map;

	}

	/**
	 * Linear search by id; returns null when no rank matches.
	 */
	public static RankInfo findRank(int id) {
		for (int i = 0; i < ranks.length; i++) {
			if (id == ranks[i].id)
				return ranks[i];
		}
		return null;
	}

	public static void loadItems() {
		DataInputStream in = EffectKeys.openDataStream("data/item.dat");
		try {
			short count = in.readShort();
			// The array is sized before the loop, so a read error partway through leaves the
			// remaining entries null.
			items = new ItemInfo[count];
			for (int i = 0; i < count; i++) {
				items[i] = new ItemInfo();
				ItemInfo item = items[i];
				short nameLength = in.readShort();
				byte[] bytes = new byte[nameLength];
				in.read(bytes);
				item.name = new String(bytes, "UTF-8");
				int descLength = in.readShort();
				bytes = new byte[descLength];
				in.read(bytes);
				// Literal backslash-n pairs in the stored text become real line breaks; name and
				// tip are kept as read.
				item.description = new String(bytes, "UTF-8")
						.replace("\\n", "\n");
				int tipLength = in.readShort();
				bytes = new byte[tipLength];
				in.read(bytes);
				item.tip = new String(bytes, "UTF-8");
				item.costA = in.readInt();
				item.costB = in.readInt();
			}
		} catch (Exception e) {
			// Any failure is printed and swallowed, so callers get no signal other than a partly
			// filled table.
			System.out.println("load itemData error!");
			e.printStackTrace();
		}
	}

	public static void loadRanks() {
		DataInputStream inputStream = EffectKeys.openDataStream("data/rank.dat");
		try {
			short count = inputStream.readShort();
			System.out.println("Data.loadRankData()" + count);
			ranks = new RankInfo[count];
			// Each record holds an int id, a name string, an int count, an int limit, three int
			// scores, an int taskType, a groups string, an ids string and an int reward, read in
			// exactly this order.
			for (int i = 0; i < count; i++) {
				ranks[i] = new RankInfo();
				RankInfo rank = ranks[i];
				rank.id = inputStream.readInt();
				int nameLength = inputStream.readShort();
				byte[] bytes = new byte[nameLength];
				inputStream.read(bytes);
				rank.name = new String(bytes, "UTF-8");
				rank.count = inputStream.readInt();
				rank.limit = inputStream.readInt();
				rank.scores[0] = inputStream.readInt();
				rank.scores[1] = inputStream.readInt();
				rank.scores[2] = inputStream.readInt();
				rank.taskType = inputStream.readInt();

				int groupsLength = inputStream.readShort();
				bytes = new byte[groupsLength];
				inputStream.read(bytes);
				String text = new String(bytes, "UTF-8");

				// Groups are separated by @ and their members by commas, so "1,2@3" becomes {{1,
				// 2}, {3}}.
				String[] parts = text.split("@");
				rank.groups = new int[parts.length][];
				for (int j = 0; j < parts.length; j++) {
					String[] members = parts[j].split(",");
					rank.groups[j] = new int[members.length];
					for (int m = 0; m < members.length; m++) {
						rank.groups[j][m] = Integer
								.parseInt(members[m]);
					}
				}
				short idsLength = inputStream.readShort();
				bytes = new byte[idsLength];
				inputStream.read(bytes);
				text = new String(bytes, "UTF-8");
				// Only the exact text Null leaves ids null, unlike the case-insensitive NULL check
				// in loadMap.
				if (!text.equals("Null")) {
					parts = text.split(",");
					rank.ids = new int[parts.length];
					for (int n = 0; n < parts.length; n++) {
						rank.ids[n] = Integer
								.parseInt(parts[n]);
					}
				}
				rank.reward = inputStream.readInt();
			}
		} catch (Exception e) {
			// As in loadItems, a failure leaves the later ranks null.
			System.out.println("load rankData error!");
			e.printStackTrace();
		}
	}
}
