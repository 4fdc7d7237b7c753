package com.sg.brironor.tutorial.boss;

/**
 * States switched on in BossActor.act; in pause, hit and victory act does nothing further.
 */
enum BossState {
	pause, normal, half, victory, die, hit
}
