/*
 * Handles the lose panel's continue button: it plays the click sound, and if
 * GameRecord.spendCoins(-89) returns true it reports an event valued 89 to the reward session and
 * hides the panel with a ContinueRunnable, which saves scores[2] as the stage score and opens the
 * victory screen; otherwise it calls PurchaseDialog.reset().
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;

final class ContinueClickListener extends ClickListener {
	ContinueClickListener(LosePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.mp3");
		if (GameRecord.spendCoins(-89)) {
			// The pending task is taken from Effects and its result ignored, so only
			// ContinueRunnable runs after the slide-out.
			Effects.pollPendingTask();
			RewardHub.getSession().onEvent("普通关卡直接过关", 1, 89);
			panel.hide(new ContinueRunnable(this));
		} else {
			PurchaseDialog.reset();
		}
	}

	final LosePanel panel;
}
