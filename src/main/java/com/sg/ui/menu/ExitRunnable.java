/*
 * Runs at the end of the answer panel's hide sequence and ends the current rank through Hub.
 */
package com.sg.ui.menu;

import com.sg.wellevik.Hub;

final class ExitRunnable implements Runnable {
	final HideOnTapListener listener;

	ExitRunnable(HideOnTapListener l) {
		this.listener = l;
	}

	@Override
	public final void run() {
		Hub.instance.finishRank();
	}
}
