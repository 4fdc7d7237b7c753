package com.sg.brironor.tutorial.common;

/**
 * Installs the click listener when the delayed sequence runs.
 */
final class RunAction implements Runnable {

	final ToggleGroup owner;

	RunAction(ToggleGroup p1) {
		this.owner = p1;
	}

	public final void run() {
		owner.installListener();
	}
}
