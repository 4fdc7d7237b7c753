/*
 * Popup callback for an item reward. onShow marks the item busy, so the waiting ItemWaitAction
 * grants the reward. onHide releases Hub.itemBusy and removes the waiting actor.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.Hub;

final class ItemLoadCallback implements PopupCallback {
	final ItemCheckCallback outer;
	final Actor actor;

	ItemLoadCallback(ItemCheckCallback outer, Actor actor) {
		super();
		this.outer = outer;
		this.actor = actor;
	}

	@Override // com.sg.a.a.screen.PopupCallback
	public final void onShow() {
		this.outer.item.busy = true;
	}

	@Override // com.sg.a.a.screen.PopupCallback
	public final void onHide() {
		Hub.itemBusy = false;
		this.actor.remove();
	}
}
