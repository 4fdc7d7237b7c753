package com.sg.ui.menu;

import com.sg.wellevik.GameRecord;

/**
 * A runnable that refreshes the icon after the locked item dialog.
 */
final class LevelLockedRunnable implements Runnable {
	final LevelIconListener owner;
	LevelLockedRunnable(LevelIconListener owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		// refreshState runs first so the bar gets the new icon. The count stays visible unless it
		// is exactly 0.
		owner.owner.refreshState();
		owner.owner.progressBar.setRegion(owner.owner.itemIcon, 0, 0);
		owner.owner.countLabel.setNumber(GameRecord.counters[owner.owner.level][0]);// Update count.
		owner.owner.countLabel.setVisible(true);
		if(GameRecord.counters[owner.owner.level][0] == 0) owner.owner.countLabel.setVisible(false);// Hide the count when empty.
	}
}
