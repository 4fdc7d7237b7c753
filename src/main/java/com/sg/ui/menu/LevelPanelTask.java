/*
 * Runnable passed to LevelRewardPanel.show; running it calls refresh on the listener's
 * LevelStarPanel.
 */
package com.sg.ui.menu;

final class LevelPanelTask implements Runnable {
	final LevelPanelListener listener;

	LevelPanelTask(LevelPanelListener _listener) {
		this.listener = _listener;
	}

	@Override
	public final void run() {
		listener.panel.refresh();
	}
}
