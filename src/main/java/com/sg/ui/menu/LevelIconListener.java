package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.ToggleCallback;

/**
 * A toggle callback that manages the interaction with an item icon, including lock states and rewards.
 */
final class LevelIconListener implements ToggleCallback {
	final LevelIconGroup owner;
	final Group group;
	final RegionImage icon;
	/**
	 * Constructor for LevelIconListener.
	 * @param owner the owner of this listener.
	 * @param group the reward group, hidden while shown.
	 * @param icon  the selection cover.
	 */
	LevelIconListener(LevelIconGroup owner, Group group, RegionImage icon) {
		this.owner = owner;
		this.group = group;
		this.icon = icon;
	}
	/**
	 * Checks if the icon can be shown.
	 * @return true if can show, false otherwise.
	 */
	@Override
	public final boolean canShow() {
		// The bubble sound plays on every tap, including refused ones.
		boolean canShow = true;
		SoundManager.playSound("paopao.ogg"); // Play bubble sound.
		if(!owner.unlocked) {
			// A locked level 4 opens the dialog and refreshes afterwards; any other locked level
			// shows the failure screen.
			if(owner.level == 4) {
				GiftDialog.getInstance().showSecondGiftPanel(true, new LevelLockedRunnable(this)); // Show dialog if locked.
			} else {
				SceneManager.addToLayer(LayerKind.top, StartScreen.createFailureScreen()); // Show failure screen.
			}
			canShow = false;
		} else if(!owner.available) {
			// When not available and no items are left, the owner callback runs, then the purchase
			// dialog opens. With items left, showing goes ahead.
			if(GameRecord.counters[owner.level][0] <= 0) { // No items left.
				if(owner.callback != null) owner.callback.run(); // Execute callback.
				SceneManager.addToLayer(LayerKind.top, 
						PurchaseDialog.show(owner.level, new LevelUnlockListener(this))); // Show the purchase dialog.
				canShow = false;
			}
		}
		return canShow;
	}
	@Override
	public final void onShow() {
		group.setVisible(false);// Hide reward group.
		icon.setVisible(true);// Show current selection.
		GameRecord.tryClaimDaily(owner.level);
		owner.countLabel.setNumber(GameRecord.counters[owner.level][0]);// Show count.
		// Values above 1 drop back to 1. onHide raises 1 to 2, so the state is 1 only while shown.
		GameRecord.counters[owner.level][1] = Math.min(1, GameRecord.counters[owner.level][1]); // Cap the state at 1.
		if(GameRecord.counters[owner.level][0] <= 0) owner.countLabel.setVisible(false);
	}
	@Override
	public final void onHide() {
		group.setVisible(true);// Show reward group.
		icon.setVisible(false);// Hide selection.
		if(GameRecord.counters[owner.level][1] == 1) GameRecord.counters[owner.level][1] += 1;
		if(owner.available) {
			// A daily claim uses up one from dates[level][2]; otherwise one item is returned to
			// the count.
			GameRecord.dates[owner.level][2] -= 1;
		} else {
			GameRecord.applyBonus(owner.level, 1);// Add 1 item.
			owner.countLabel.setNumber(GameRecord.counters[owner.level][0]);// Show count.
			if(GameRecord.counters[owner.level][0] > 0) {// Display.
				owner.countLabel.setVisible(true);
			}
		}
	}
}
