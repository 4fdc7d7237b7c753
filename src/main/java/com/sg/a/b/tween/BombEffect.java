/*
 * On the first act call, scores a matched group of tiles, may replace one cell with a newly
 * spawned special tile, and plays a matching sound. Later calls only wait until duration has
 * passed. Which special tile is spawned depends on origin's phaseA and phaseB counts, checked in a
 * fixed priority order. The bonus is posted at origin's cell.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.sg.a.b.tile.FruitTile;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.a.a.screen.SoundManager;

public class BombEffect extends PooledAction {
	// 对外参数 -------------------------
	FruitTile origin;
	int bombCount;
	Array tiles = new Array(0);

	// 内部状态 -------------------------
	private float timer = 0f;
	private float duration = 0.27f;

	@Override
	public final boolean act(float delta) {
		if (!initialized) {
			initialized = true;

			int gRow = origin.row; // 默认用源位置
			int gCol = origin.col;
			int x = GameMap.cellOrigin(gCol);
			int y = GameMap.cellOriginOffset(gRow);

			int nH = origin.phaseA;
			int nI = origin.phaseB;
			int kind = origin.kind;
			// When origin is not a plain tile (tileType 0), a random plain tile from the rest of
			// tiles takes the spawn spot instead, skipping index 0; if none is plain, the origin
			// cell is kept.
			if (origin.tileType != 0) {
				Array alt = new Array(0);
				alt.addAll(tiles, 1, tiles.size - 1);
				while (alt.size > 0) {
					int rnd = MathUtils.random(0, alt.size - 1);
					if (((FruitTile) alt.get(rnd)).tileType == 0) {
						gRow = ((FruitTile) alt.get(rnd)).row;
						gCol = ((FruitTile) alt.get(rnd)).col;
						break;
					}
					alt.removeIndex(rnd);
				}
			}
			// Example: bombCount 10 with comboCount 2 becomes 20, then each tile's eatScore for
			// that combo is added.
			bombCount *= Hub.comboCount;
			for (FruitTile tile : (Iterable<FruitTile>) tiles) {
				bombCount += tile.eatScore(Hub.comboCount);
			}

			boolean special = false;
			// Order matters: a count of 5 or more wins over the 3-and-3 case, which wins over a
			// single count of 4, and phaseA is tested before phaseB.
			if (nH >= 5 || nI >= 5) {
				// 五连/爆炸 → 创建彩虹方块
				special = true;
				GameMap.getCandy(gRow, gCol).removeFromGrid();
				GameMap.spawnTile(54, 4, gRow, gCol);
				SoundManager.playSound("colourbomb.ogg");
			} else if (nH >= 3 && nI >= 3) {
				// 33 混合
				special = true;
				GameMap.getCandy(gRow, gCol).removeFromGrid();
				GameMap.spawnTile(BombRules.toThirdKind(kind), 4, gRow, gCol);
				SoundManager.playSound("33bomb.ogg");
			} else if (nH >= 4) {
				special = true;
				GameMap.getCandy(gRow, gCol).removeFromGrid();
				GameMap.spawnTile(BombRules.toCountKind(kind), 4, gRow, gCol);
				SoundManager.playSound("hengshubomb.ogg");
			} else if (nI >= 4) {
				special = true;
				GameMap.getCandy(gRow, gCol).removeFromGrid();
				GameMap.spawnTile(BombRules.toSideKind(kind), 4, gRow, gCol);
				SoundManager.playSound("hengshubomb.ogg");
			}

			if (!special) {
				int idx = Math.min(6, Hub.comboCount);
				SoundManager.playSound(idx + ".ogg");
			}

			Hub.addBonus(bombCount, x, y);
		}
		timer += delta;
		return timer >= duration;
	}

	@Override
	public void reset() {
		timer = 0;
		tiles.clear();
	}

}
