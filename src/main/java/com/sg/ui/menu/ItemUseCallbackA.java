/*
 * Callback for item 9 that calls useProp(9, 0, 0) as soon as the item is pressed and returns true.
 * ItemCheckCallback therefore skips the main panel and returns false.
 */
package com.sg.ui.menu;

import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.ButtonCallback;

final class ItemUseCallbackA implements ButtonCallback {
	final GameUI gameUi;

	ItemUseCallbackA(GameUI gameUi) {
		super();
		this.gameUi = gameUi;
	}

	@Override // com.sg.brironor.tutorial.common.ButtonCallback
	public final boolean canCheck() {
		GameRecord.useProp(9, 0, 0);
		return true;
	}

	@Override // com.sg.brironor.tutorial.common.ButtonCallback
	public final void onUncheck() {
	}
}
