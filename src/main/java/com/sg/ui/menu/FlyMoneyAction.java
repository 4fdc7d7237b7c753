/*
 * Action that returns false each frame until a purchase callback sets flyReady, then clears the
 * flag and launches the coin flight from the bought cell.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class FlyMoneyAction extends Action {
	final ItemTouchListener listener;

	FlyMoneyAction(ItemTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final boolean act(float dt) {
		if (listener.ui.flyReady) {
			listener.ui.flyReady = false;
			// Three cells per row, 136 apart: row 4 gives x = 76 + 136 = 212, y = 346 + 126 = 472.
			int startX = 50 + 26 + (listener.row % 3) * 136;
			int startY = 220 + 126 + (listener.row / 3) * 126;
			int amount = listener.ui.flyValues[listener.col];
			MarketPanel.flyMoneyEffect(listener.ui, startX, startY, amount);
			return true;

		} else {
			return false;
		}
	}
}
