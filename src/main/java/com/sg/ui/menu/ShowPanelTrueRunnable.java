package com.sg.ui.menu;

/**
 * A runnable that calls setDimVisible(true) on the start screen.
 */
final class ShowPanelTrueRunnable implements Runnable {
	final StartScreen owner;
	ShowPanelTrueRunnable(StartScreen owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		// The dim turns on only when this runnable runs, not when it is created.
		owner.setDimVisible(true);
	}
}
