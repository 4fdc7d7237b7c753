/*
 * Finishes one ChainLineEffect line: releases the tile, lowers the owner's pending count so phase
 * 1 can end, and scores the candy.
 */
package com.sg.a.b.tween;

import com.sg.a.b.tile.FruitTile;

final class LineEndTask implements Runnable {
	final ChainLineEffect owner;
	final FruitTile tile;

	LineEndTask(ChainLineEffect owner, FruitTile tile) {
		this.owner = owner;
		this.tile = tile;
	}

	@Override
	public final void run() {
		tile.moving = false;
		owner.pending--;
		EffectFactory.scoreCandy(tile);
	}
}
