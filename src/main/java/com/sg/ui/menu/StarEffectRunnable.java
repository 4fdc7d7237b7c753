/*
 * Spawns a star particle effect at one star slot's coordinates in the content group; VictoryUI
 * schedules one per slot on a three-star result.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.EffectActor;

final class StarEffectRunnable implements Runnable{
	final VictoryUI owner;
	final int index;

	StarEffectRunnable(VictoryUI vu, int x) {
		owner = vu;
		index = x;
	}

	@Override
	public final void run() {
		EffectActor effects = new EffectActor("sanxing/star.p",3);
		effects.place(owner.content, owner.starX[index], owner.starY[index]);
	}
}
