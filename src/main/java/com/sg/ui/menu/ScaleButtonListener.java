/*
 * Confirm-button listener for showThirdGiftPanel. touchDown plays the sound, shrinks the button to
 * 95% and returns true, which makes scene2d deliver the matching touchUp. touchUp restores full
 * size and opens showZoomPopup, with ScaleButtonEndTask as accept and onComplete as decline.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class ScaleButtonListener extends InputListener {
	final GiftDialog owner;
	final Group group;
	final Group panel;
	final Runnable onComplete;

	ScaleButtonListener(GiftDialog owner, Group group, Group panel, Runnable onComplete) {
		this.owner = owner;
		this.group = group;
		this.panel = panel;
		this.onComplete = onComplete;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		group.setScale(0.95f, 0.95f);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		group.setScale(1.0f, 1.0f);
		ScaleButtonEndTask endTask = new ScaleButtonEndTask(this);
		GiftDialog.showZoomPopup(endTask, onComplete);
	}
}
