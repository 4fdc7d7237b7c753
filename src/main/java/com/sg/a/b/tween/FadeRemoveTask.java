/*
 * Runs after a tile's spin in ColourClearEffect ends and shows that tile's score through
 * EffectFactory.
 */
package com.sg.a.b.tween;

import com.sg.a.b.tile.BaseTile;

final class FadeRemoveTask implements Runnable {
	final ColourClearEffect owner;
	final BaseTile target;

	FadeRemoveTask(ColourClearEffect owner, BaseTile target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void run() {
		EffectFactory.showTileScore(target);
	}
}
