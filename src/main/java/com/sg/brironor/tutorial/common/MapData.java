/*
 * Map header and cells, as built by GameData.loadMap.
 */
package com.sg.brironor.tutorial.common;

public final class MapData {
	public int id;
	public String name;
	public String description;
	public int mapWidth;
	public int mapHeight;
	public MapCell[] cells;
}
