package com.sg.ui.menu;

import com.sg.wellevik.GameState2;

/**
 * Runs after the menu's close slide, just before the menu removes itself.
 */
final class ExitRunnable implements Runnable {
	final HideOnTapListener listener;

	ExitRunnable(HideOnTapListener l) {
		this.listener = l;
	}

	@Override
	public final void run() {
		GameState2.Analytics.onMenuClosed();
	}
}
