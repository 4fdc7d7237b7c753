/*
 * Runs when a ladybug reaches its cell. It activates the candy still there, plays the kill sound
 * about a third of the time, adds a fixed bonus at the cell, and lowers the owner's pending count
 * even when the cell is empty.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.math.MathUtils;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;

final class TileKillTask implements Runnable {
	final LadybugSpawnEffect owner;
	final int row;
	final int col;

	TileKillTask(LadybugSpawnEffect owner, int row, int col) {
		this.owner = owner;
		this.row = row;
		this.col = col;
	}

	@Override
	public final void run() {
		if (GameMap.getCandy(row, col) != null) {
			GameMap.getCandy(row, col).activate();
		} else {
			System.err.println("tile is null");
		}
		if (MathUtils.random(0, 2) == 0) {
			SoundManager.playSound("ladybugkill.ogg");
		}
		Hub.addBonusSilently(1020, GameMap.cellOrigin(col), GameMap.cellOriginOffset(row));
		owner.pending--;
	}
}
