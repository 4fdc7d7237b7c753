package com.sg.a.b.tween;

import com.sg.wellevik.GameState2;

final class LockDecrementTask implements Runnable {
	final LadybugSpawnEffect owner;

	LockDecrementTask(LadybugSpawnEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Stops at zero. owner is kept but never read here.
		if (GameState2.ladybugsLeft > 0) {
			GameState2.ladybugsLeft--;
		}
	}
}
