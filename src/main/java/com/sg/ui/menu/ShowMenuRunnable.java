package com.sg.ui.menu;

/**
 * A runnable that exits the start screen and uses the active items.
 */
final class ShowMenuRunnable implements Runnable {
	final StartScreen owner;
	ShowMenuRunnable(StartScreen owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.exit(new ShowMenuFinishRunnable(this));
		// Active items are used after exit has been requested, not before.
		StartScreen.useActiveItems();
	}
}
