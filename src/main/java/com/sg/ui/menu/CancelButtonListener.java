/*
 * Cancel button on ChallengeWinDialog: a click plays the button sound, calls
 * Effects.pollPendingTask, and passes the host's hide a ShowScreenAfterPurchaseTask, which loads
 * RankChoose when run.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class CancelButtonListener extends ClickListener {

	final ChallengeWinDialog host;

	CancelButtonListener(ChallengeWinDialog host) {
		this.host = host;
	}

	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.mp3");
		Effects.pollPendingTask();
		this.host.hide(new ShowScreenAfterPurchaseTask(this));
	}
}
