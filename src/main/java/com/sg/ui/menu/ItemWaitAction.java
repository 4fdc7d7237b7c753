package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.GameData;

final class ItemWaitAction extends Action {
	final ItemCheckCallback outer;

	ItemWaitAction(ItemCheckCallback outer) {
		super();
		this.outer = outer;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.Action
	public final boolean act(final float delta) {
		boolean b = true;
		if (this.outer.item.busy) {
			this.outer.item.busy = false;
			// Grants the item's amount as a bonus, then shows the new count and plays the reward
			// effect.
			GameRecord.applyBonus(this.outer.item.itemId, GameData.items[this.outer.item.itemId].costB);
			this.outer.item.setVisible(true);
			GameUI.playRewardEffect(this.outer.item.itemId, new DelayedRunnable(this, new ClearBusyFlag(this)));
		} else {
			b = false;
		}
		return b;
	}
}
