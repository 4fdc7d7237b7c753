/*
 * Decides what pressing a GameItem does. The press is ignored while the map is not idle, a bonus
 * runs or another item is loading, and a zero in column 1 opens the failure screen. A non-gray
 * item with no stock starts a reward popup and waits for it through ItemWaitAction. An item in
 * stock asks its own callback first; unless that callback returns true, it opens the main panel
 * and returns true.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.brironor.tutorial.common.ButtonCallback;

final class ItemCheckCallback implements ButtonCallback {
	final GameItem item;

	ItemCheckCallback(GameItem item) {
		super();
		this.item = item;
	}

	@Override // com.sg.brironor.tutorial.common.ButtonCallback
	public final boolean canCheck() {
		boolean b = false;
		SoundManager.playSound("paopao.ogg");
		if (!GameMap.isIdle() || GameMap.bonusActive || Hub.itemBusy) {
			System.out.println("GameUI.GameItem.initButton().new CheckCallBack() {...}.check():::");
		} else if (GameRecord.counters[this.item.itemId][1] == 0) {
			SceneManager.addToLayer(LayerKind.ui, StartScreen.createFailureScreen());
		} else if (!this.item.grayed) {
			if (GameRecord.counters[this.item.itemId][0] <= 0) {
				// Blocks other items until ItemLoadCallback.onHide or ClearBusyFlag clears the
				// flag.
				Hub.itemBusy = true;
				this.item.busy = false;
				// A zero-size helper actor runs ItemWaitAction every frame until busy turns true,
				// then removes itself; onHide also removes it, which ends the wait.
				final Actor actor = new Actor();
				// slotIds is indexed by itemId minus 7, so item 8 passes 11.
				RewardHub.showReward(this.item.gameUi.slotIds[this.item.itemId - 7],
						new ItemLoadCallback(this, actor));
				actor.size(0.0f, 0.0f);
				actor.addAction(Actions.sequence(new ItemWaitAction(this), Actions.removeActor()));
				this.item.addActor(actor);
			} else {
				boolean processed = false;
				if (this.item.callback != null) {
					processed = this.item.callback.canCheck();
				}
				// Reads the count again after the callback, because its useProp call may have
				// changed the stored count.
				this.item.refreshCount();
				if (!processed) {
					Hub.mainPanel.showFor(this.item, this.item.itemId);
					b = true;
				}
			}
		} else {
			Gdx.app.debug("GameUI.GameItem.initButton().check", "时间关卡");
		}
		return b;
	}

	@Override // com.sg.brironor.tutorial.common.ButtonCallback
	public final void onUncheck() {
		Hub.uiGroup.setSize(0.0f, 0.0f);
		Hub.mainPanel.reset();
		if (this.item.callback != null) {
			this.item.callback.onUncheck();
		}
		this.item.refreshCount();
	}
}
