/*
 * Slides the fail dialog out and then runs ReturnRunnable, which stops the lose loop and loads the
 * RankChoose screen.
 */
package com.sg.ui.menu;

final class HideThenRunnable implements Runnable{
	final ChallengeFailDialog dialog;
	
	HideThenRunnable(final ChallengeFailDialog pDialog) {
		dialog = pDialog;
	}
	@Override
	public final void run() {
		dialog.hide(new ReturnRunnable(this));
	}
}
