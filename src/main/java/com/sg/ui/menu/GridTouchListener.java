/*
 * Touch listener on Hub.uiGroup. While a button in GameUI's itemQueue is checked, it turns a tap
 * into a board cell and applies item 7 or 8 there through GameRecord.useProp. A successful use
 * ends the pending item through finishItems.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.SelectableButton;

final class GridTouchListener extends InputListener {
	SelectableButton lastItem;
	final GameUI gameUi;

	GridTouchListener(final GameUI gameUi) {
		super();
		this.gameUi = gameUi;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.InputListener
	public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer,
			final int button) {
		boolean handled = false;
		this.lastItem = this.gameUi.itemQueue.getChecked();
		if (this.lastItem != null) {
			final int localX = (int) (x - GameMap.instance.getX());
			final int localY = (int) (y - GameMap.instance.getY());
			// the board is 9 x 9 cells of 50 pixels
			if (localX >= 0 && localY >= 0 && localX < 450 && localY < 450) {
				// Cell from local pixels: a tap at local (130, 260) gives row 5 and col 2.
				final int row = localY / 50;
				final int col = localX / 50;
				if (this.lastItem.getName() == "item1") {
					handled = GameRecord.useProp(7, row, col);
				} else if (this.lastItem.getName() == "item2") {
					handled = GameRecord.useProp(8, row, col);
				}
				if (handled) {
					this.gameUi.finishItems();
				}
			}
			// Returns true for every tap made while an item is pending, whether it lands off the
			// board, fails, or comes from item 12, which uses no cell.
			handled = true;
		}
		return handled;
	}
}
