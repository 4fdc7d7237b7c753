/*
 * Confirm-button listener for showSecondGiftPanel, with a cooldown kept in the dialog's
 * lastClickTime. An accepted touchDown records the time, plays the sound and shrinks the button;
 * touchUp opens showSlidePopup with ScaleTouchEndTask.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;

final class ScaleTouchListener extends InputListener {
	final GiftDialog owner;
	final Group group;
	final Group panel;
	final Runnable onComplete;

	ScaleTouchListener(GiftDialog owner, Group group, Group panel, Runnable onComplete) {
		this.owner = owner;
		this.group = group;
		this.panel = panel;
		this.onComplete = onComplete;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		long elapsed = GameRecord.currentTime() - owner.lastClickTime;
		// Example: last accepted at 10000, press at 12000 gives 2000, so false is returned and no
		// touchUp follows.
		if (elapsed < 5000) {
			return false;
		}
		owner.lastClickTime = GameRecord.currentTime();
		SoundManager.playSound("button.mp3");
		group.setScale(0.95f, 0.95f);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		ScaleTouchEndTask endTask = new ScaleTouchEndTask(this);
		GiftDialog.showSlidePopup(endTask, onComplete);
	}
}
