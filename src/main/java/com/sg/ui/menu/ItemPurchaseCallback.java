/*
 * Popup callback for a coin purchase: on show it plays the buy sound, sets flyReady so the waiting
 * FlyMoneyAction fires, and saves the game record.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;
import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameRecord;

final class ItemPurchaseCallback implements PopupCallback {
	final ItemTouchListener listener;

	ItemPurchaseCallback(ItemTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onShow() {
		SoundManager.playSound("buy.ogg");
		listener.ui.flyReady = true;
		GameRecord.save();
	}

	@Override
	public final void onHide() {
	}
}
