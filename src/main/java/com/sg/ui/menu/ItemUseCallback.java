/*
 * Callback for cash-tile rewards: onShow grants the item with its costB through
 * GameRecord.applyBonus and then sets purchaseDone for ItemUseAction to see.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.GameData;

final class ItemUseCallback implements PopupCallback {
	final ItemCellUseListener useListener;

	ItemUseCallback(ItemCellUseListener useListener) {
		this.useListener = useListener;
	}

	@Override
	public final void onShow() {
		GameRecord.applyBonus(this.useListener.cell.itemType, GameData.items[this.useListener.cell.itemType].costB);
		// Set after the bonus is applied, so the polling action runs showItemGain only after the
		// grant has been recorded.
		this.useListener.cell.purchaseDone = true;
	}

	@Override
	public final void onHide() {
	}
}
