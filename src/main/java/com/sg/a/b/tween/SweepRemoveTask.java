/*
 * Runs when a fruit tile finishes orbiting in ColourClearEffect and shows its score.
 */
package com.sg.a.b.tween;

import com.sg.a.b.tile.BaseTile;

final class SweepRemoveTask implements Runnable {
	final ColourClearEffect owner;
	final BaseTile target;

	SweepRemoveTask(ColourClearEffect owner, BaseTile target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void run() {
		EffectFactory.showTileScore(target);
	}
}
