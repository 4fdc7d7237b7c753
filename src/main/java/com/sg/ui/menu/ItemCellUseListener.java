/*
 * Handles taps on cash-priced tiles. On release, if the cell is unlocked and the panel is not
 * busy, it asks RewardHub for the reward at rewardIds[index] with an ItemUseCallback. It then adds
 * an empty actor that runs ItemUseAction to show the gain.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;

final class ItemCellUseListener extends InputListener {
	final ItemCell cell;

	ItemCellUseListener(ItemCell cell) {
		this.cell = cell;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (this.cell.unlocked && !this.cell.screen.busy) {
			// Index 6 requests reward id 10; the callback later sets cell.purchaseDone.
			RewardHub.showReward(this.cell.rewardIds[this.cell.index], new ItemUseCallback(this));
			// polls each frame until the reward callback has finished
			Actor actor = new Actor();
			this.cell.addActor(actor);
			actor.addAction(new ItemUseAction(this));
		}
	}
}
