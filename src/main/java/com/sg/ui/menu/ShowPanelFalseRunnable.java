package com.sg.ui.menu;

/**
 * A runnable that calls setDimVisible(false) on the start screen.
 */
final class ShowPanelFalseRunnable implements Runnable {
	final StartScreen owner;
	ShowPanelFalseRunnable(StartScreen owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		// The dim turns off only when this runnable runs, not when it is created.
		owner.setDimVisible(false);
	}
}
