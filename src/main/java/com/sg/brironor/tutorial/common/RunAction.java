/*
 * Runnable that the delayed ToggleGroup constructor schedules to install the click listener.
 */
package com.sg.brironor.tutorial.common;

final class RunAction implements Runnable {

	final ToggleGroup owner;

	RunAction(ToggleGroup owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.installListener();
	}
}
