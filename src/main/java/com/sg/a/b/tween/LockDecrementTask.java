/*
 * Lowers Hub.maxStep by one only when it is positive, so this task never takes it below zero.
 */
package com.sg.a.b.tween;

import com.sg.wellevik.Hub;

final class LockDecrementTask implements Runnable {
	final LadybugSpawnEffect owner;

	LockDecrementTask(LadybugSpawnEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (Hub.maxStep > 0) {
			Hub.maxStep--;
		}
	}
}
