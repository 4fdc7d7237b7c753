package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Waits for purchaseDone and clears it so the reward is handled once, then calls showItemGain.
 */
final class ItemUseAction extends Action {
	final ItemCellUseListener useListener;

	ItemUseAction(ItemCellUseListener useListener) {
		this.useListener = useListener;
	}

	@Override
	public final boolean act(float delta) {
		boolean done = false;
		if (this.useListener.cell.purchaseDone) {
			this.useListener.cell.purchaseDone = false;
			MarketPanel.showItemGain(this.useListener.cell.screen, this.useListener.cell.index);
			done = true;
		}

		// Returning false keeps the action alive for the next frame.
		return done;
	}
}
