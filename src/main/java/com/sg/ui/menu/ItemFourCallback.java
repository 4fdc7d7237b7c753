/*
 * Callback for item 12. canCheck shrinks Hub.uiGroup to zero, calls useProp(12, 0, 0) and returns
 * false, so ItemCheckCallback opens the main panel. onUncheck turns off GameMap.tutorialMode and
 * calls applyBonus(12, 1).
 */
package com.sg.ui.menu;

import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.brironor.tutorial.common.ButtonCallback;

final class ItemFourCallback implements ButtonCallback {
	final GameUI gameUi;

	ItemFourCallback(GameUI gameUi) {
		super();
		this.gameUi = gameUi;
	}

	@Override // com.sg.brironor.tutorial.common.ButtonCallback
	public final boolean canCheck() {
		Hub.uiGroup.setSize(0.0f, 0.0f);
		GameRecord.useProp(12, 0, 0);
		return false;
	}

	@Override // com.sg.brironor.tutorial.common.ButtonCallback
	public final void onUncheck() {
		GameMap.tutorialMode = false;
		GameRecord.applyBonus(12, 1);
	}
}
