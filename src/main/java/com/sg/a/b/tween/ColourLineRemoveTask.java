/*
 * Runs when a line's delay in ColourLineSweepEffect ends. It explodes the tile in the style of the
 * partner's tileType, where types 1 and 2 share one style, then clears moving so the sweep's phase
 * 1 can proceed.
 */
package com.sg.a.b.tween;

import com.sg.a.b.tile.FruitTile;

final class ColourLineRemoveTask implements Runnable {
	final ColourLineSweepEffect owner;
	final FruitTile tile;

	ColourLineRemoveTask(ColourLineSweepEffect owner, FruitTile tile) {
		this.owner = owner;
		this.tile = tile;
	}

	@Override
	public final void run() {
		switch (owner.partner.tileType) {
		case 1:
		case 2:
			BombRules.explodeSideBomb(tile);
			break;
		case 5:
			BombRules.explodeFarBomb(tile);
			break;
		case 3:
			BombRules.explodeThirdBomb(tile);
			break;
		}
		tile.moving = false;
	}
}
