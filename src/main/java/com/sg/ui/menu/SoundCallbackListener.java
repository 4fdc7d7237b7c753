package com.sg.ui.menu;

import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.GameState;
import com.sg.brironor.tutorial.common.GameData;

/**
 * A popup callback that grants the item and stops the game when confirmed.
 */
final class SoundCallbackListener implements PopupCallback {
	final PanelOpenRunnable owner;
	SoundCallbackListener(PanelOpenRunnable owner) {
		this.owner = owner;
	}
	@Override
	public final void onShow() {
		// stepId must index GameData.items. Rewards are applied and claimed before the screen
		// callback runs and the map stops.
		GameRecord.applyBonus(owner.owner.screen.stepId, 
				GameData.items[owner.owner.screen.stepId].costB); // Apply bonus.
		GameRecord.claimAndApply(owner.owner.screen.stepId); // Claim and apply rewards.
		if(owner.owner.screen.listener != null) owner.owner.screen.listener.onShow(); // Execute show callback.
		GameMap map = GameMap.instance; // Get map instance.
		// GameMap.instance must exist here. The state change comes last, after the callback.
		map.setState(GameState.stop); // Stop the game state.
	}
	@Override
	public final void onHide() {
		if(owner.owner.screen.listener != null) owner.owner.screen.listener.onHide(); // Execute hide callback.
	}
}
