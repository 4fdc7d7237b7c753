/*
 * Input listener on one coin cell of the market panel. Touch down plays the click sound and
 * returns true so touch up is delivered. On release, unless the panel is busy, it opens the reward
 * popup for its slot and adds a helper actor whose FlyMoneyAction waits for the purchase.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.RewardHub;

final class ItemTouchListener extends InputListener {
	final MarketPanel ui;
	final int slot;
	/**
	 * row places the start of the coin flight and col indexes flyValues; open passes the cell
	 * index for both.
	 */
	final int row;
	final int col;

	ItemTouchListener(MarketPanel ui2, int _slot, int _row, int _col) {
		ui = ui2;
		slot = _slot;
		row = _row;
		col = _col;
	}

	@Override
	public final boolean touchDown(InputEvent evt, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		return true;
	}

	@Override
	public final void touchUp(InputEvent evt, float x, float y, int pointer, int button) {
		if (!ui.busy) {
			RewardHub.showReward(slot, new ItemPurchaseCallback(this));
			// The actor has no size or image; it exists only to run FlyMoneyAction each frame
			// until the flight starts.
			Actor fa = new Actor();
			ui.addActor(fa);
			fa.addAction(new FlyMoneyAction(this));
		}
	}
}
