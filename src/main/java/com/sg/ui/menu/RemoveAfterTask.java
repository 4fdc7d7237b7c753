/*
 * Runs an optional callback, then detaches the given StartScreen; StartScreen.exit schedules it
 * after the slide-out.
 */
package com.sg.ui.menu;

final class RemoveAfterTask implements Runnable {

	final StartScreen screen;
	final Runnable callback;

	RemoveAfterTask(StartScreen startscreen, Runnable runnable) {
		super();
		screen = startscreen;
		callback = runnable;
	}

	public final void run() {
		if (callback != null) {
			callback.run();
		}
		screen.remove();
	}
}
