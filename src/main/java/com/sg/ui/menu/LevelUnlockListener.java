package com.sg.ui.menu;

import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.GameData;

/**
 * A popup callback that updates the icon after the purchase dialog.
 */
final class LevelUnlockListener implements PopupCallback {
	final LevelIconListener owner;
	LevelUnlockListener(LevelIconListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onShow() {
		// Confirming grants GameData.items[level].costB items and marks the icon shown before the
		// lock state and count are refreshed.
		GameRecord.applyBonus(owner.owner.level, GameData.items[owner.owner.level].costB);// Add items.
		owner.owner.countLabel.setVisible(true);// Update count.
		owner.owner.iconGroup.setShown(true);
		owner.owner.refreshState();// Update unlock info.
		owner.owner.progressBar.setRegion(owner.owner.itemIcon, 0, 0);// Set new item.
		owner.owner.countLabel.setNumber(GameRecord.counters[owner.owner.level][0]);// Update count.
		owner.owner.countLabel.setVisible(true);
		if(GameRecord.counters[owner.owner.level][0] == 0) owner.owner.countLabel.setVisible(false);// Hide the count when empty.
	}
	@Override
	public final void onHide() {
		// Closing grants nothing; it only refreshes the icon and count, hiding the count at 0.
		owner.owner.refreshState();// Update unlock info.
		owner.owner.progressBar.setRegion(owner.owner.itemIcon, 0, 0);// Set new item.
		owner.owner.countLabel.setNumber(GameRecord.counters[owner.owner.level][0]);// Update count.
		owner.owner.countLabel.setVisible(true);
		if(GameRecord.counters[owner.owner.level][0] == 0) owner.owner.countLabel.setVisible(false);// Hide the count when empty.
	}
}
