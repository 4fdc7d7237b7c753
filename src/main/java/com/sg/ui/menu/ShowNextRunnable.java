/*
 * Pending task queued by LosePanel.show: hides the panel, then ProceedRunnable loads RankChoose.
 */
package com.sg.ui.menu;

final class ShowNextRunnable implements Runnable {
	 ShowNextRunnable(LosePanel panel) {
		this.panel = panel;
	}
	 final LosePanel panel;
	@Override
	public final void run() {
		panel.hide(new ProceedRunnable(this));
	}
}
