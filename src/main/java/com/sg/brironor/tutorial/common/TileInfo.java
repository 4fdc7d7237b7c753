package com.sg.brironor.tutorial.common;

/**
 * Tile definition; FruitTile matches name or picks by array index. One field per value of a
 * tile.dat record, in the order GameRecord.load reads them.
 */
public final class TileInfo {
	public int id;
	/** Colour 1..6 of a candy, 0 for none. */
	public int type;
	public int level;
	/** Display list: [0] region, particle or animation name, [1] animation file. */
	public String[] images;
	/** Visitor run on activation (BombRules.kindListener). */
	public int frameCount;
	/** Idle animation: [0] name, [1] file. */
	public String[] animations;
	/** Hit listener type (HitListeners.getListener). */
	public int effectCount;
	/** Hit animation: [0] name, [1] file. */
	public String[] effects;
	public int score;
	public int width;
	public int height;
	/** Copied to FruitTile.moves. */
	public int layer;
	public String name;
	/** Copied to FruitTile.spawnIndex. */
	public int sound;
	/** Particle played on activation, or null. */
	public String description;
	/** Non-zero: fired in bonus time. */
	public int offsetX;
	public int offsetY;
}
