/*
 * Button on ChallengeWinDialog that plays the click sound, calls Effects.pollPendingTask, and
 * hides the host with a ShowScreenTask, the same flow that CancelButtonListener follows.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class PurchaseButtonListener extends ClickListener {

	final ChallengeWinDialog host;

	PurchaseButtonListener(ChallengeWinDialog host) {
		this.host = host;
	}

	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.mp3");
		Effects.pollPendingTask();
		host.hide(new ShowScreenTask(this));
	}
}
