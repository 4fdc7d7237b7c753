/*
 * Close button of PurchaseDialog: a click plays the button sound, calls Effects.pollPendingTask,
 * then slides the dialog away with dismiss, so CloseButtonCallbackTask's onHide runs once the
 * slide ends.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class CloseButtonListener extends ClickListener {

	final PurchaseDialog dialog;

	CloseButtonListener(PurchaseDialog dialog) {
		this.dialog = dialog;
	}

	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.mp3");
		Effects.pollPendingTask();
		PurchaseDialog.dismiss(this.dialog, new CloseButtonCallbackTask(this));
	}
}
