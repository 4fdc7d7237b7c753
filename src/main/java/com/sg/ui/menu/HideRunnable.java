/*
 * Final step of LosePanel.hide: runs the optional callback first, then removes the panel from its
 * parent; with a null callback it only removes the panel.
 */
package com.sg.ui.menu;

final class HideRunnable implements Runnable {
	 HideRunnable(LosePanel panel, Runnable onComplete) {
		this.panel = panel;
		this.onComplete = onComplete;
	}
	 final LosePanel panel;
	 final Runnable onComplete;
	@Override
	public final void run() {
		if (onComplete != null) {
			onComplete.run();
		}
		panel.remove();
	}
}
