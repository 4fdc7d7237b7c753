package com.sg.brironor.tutorial.common;

/**
 * Tile definition; FruitTile matches key or picks by array index.
 */
public final class TileInfo {
	public int id;
	public String key;
	public String text;
	public int valueF;
	public int valueE;
	public int height;
	public int width;
	public int countA;
	public String[] stringsA;
	public int countB;
	public String[] stringsB;
	public String[] stringsC;
	public int valueA;
	public int valueB;
	public int valueC;
	public int valueD;
	public int valueG;
}
