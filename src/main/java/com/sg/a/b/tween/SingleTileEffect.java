/*
 * Scores one tile on the first act call, using scoreCandy for fruit tiles and showTileScore for
 * others, then finishes after 0.5 s.
 */
package com.sg.a.b.tween;

import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;

public class SingleTileEffect extends PooledAction {
	// 对外参数 -------------------------
	BaseTile tile;

	// 内部状态 -------------------------
	private float elapsed = 0f;
	private float duration = 0.5f;

	@Override
	public final boolean act(float delta) {
		if (!initialized) {
			initialized = true;

			if (tile instanceof FruitTile) {
				EffectFactory.scoreCandy((FruitTile) tile);
			} else {
				EffectFactory.showTileScore(tile);
			}
		}
		elapsed += delta;
		return elapsed >= duration;
	}

	@Override
	public void reset() {
		elapsed = 0;
		tile = null;
	}
}
