package com.sg.ui.menu;

/**
 * A runnable that preloads the start screen's resources.
 */
final class RefreshMenuRunnable implements Runnable {
	final StartScreen owner;
	RefreshMenuRunnable(StartScreen owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		// Preloading happens when this runs, not when it is created.
		owner.preloadResources(); // Reload resources.
	}
}
