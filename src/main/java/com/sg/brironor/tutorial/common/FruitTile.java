/*
 * Map tile that holds only an id, a blend mode and lazily created properties, with no image of its
 * own. resolveTile turns it into a TileInfo from GameData.tiles. The first of the keys t, b, xy,
 * bt, in, out and fruitEnd found in its properties picks either a random range or a fixed index. A
 * tile with none of these keys is matched by its key against the tile names.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.math.MathUtils;
import com.sg.wellevik.Hub;

/**
 * 逻辑tile
 */
public final class FruitTile implements TiledMapTile {
	private int id;
	private TiledMapTile.BlendMode blendMode;
	private MapProperties properties;
	String key;

	public FruitTile(String key) {
		this.blendMode = TiledMapTile.BlendMode.ALPHA;
		this.key = key;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public BlendMode getBlendMode() {
		return blendMode;
	}

	@Override
	public void setBlendMode(BlendMode blendMode) {
		this.blendMode = blendMode;

	}

	@Override
	public TextureRegion getTextureRegion() {
		return null;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public MapProperties getProperties() {
		if (properties == null) {
			properties = new MapProperties();
		}
		return properties;
	}

	/**
	 * Each random range is as wide as Hub.level.reward. With a reward of 3, a "t" tile takes index
	 * 6 to 8 or 12 to 14 with equal chance, "b" takes 18 to 20 and "xy" takes 36 to 38.
	 * GameData.tiles must be loaded before this runs.
	 */
	public final TileInfo resolveTile() {
		TileInfo gt = null;
		int i = Hub.level.reward;
		if (getProperties().get("t") != null) {
			if (MathUtils.randomBoolean(0.5F)) {
				gt = GameData.tiles[MathUtils.random(6, 6 + i - 1)];

			} else {

				gt = GameData.tiles[MathUtils.random(12, 12+i - 1)];

			}


		} else if (getProperties().get("b") != null) {
			gt = GameData.tiles[MathUtils.random(18, 18 + i - 1)];


		} else if (getProperties().get("xy") != null) {
			gt = GameData.tiles[MathUtils.random(36, 36 + i - 1)];

		} else if (getProperties().get("bt") != null) {
			gt = GameData.tiles[49];
		} else if (getProperties().get("in") != null) {
			gt = GameData.tiles[59];
		} else if (getProperties().get("out") != null) {
			gt = GameData.tiles[60];
		} else if (getProperties().get("fruitEnd") != null) {
			gt = GameData.tiles[61];
		} else {
			// falls back to the first tile when no key matches
			gt = GameData.tiles[0];
			// The first tile whose name equals key wins.
			for (int ix = 0; ix < GameData.tiles.length; ix++) {
				String s = this.key;
				if (GameData.tiles[ix].name.equals(s)) {
					gt = GameData.tiles[ix];
					break;
				}
			}
		}
		return gt;
	}
}
