/*
 * Input listener for NoticeDialog. A press plays the click sound and returns true, so the matching
 * release is delivered here. The release polls the pending task and slides the owner dialog out.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class TouchFeedbackListener extends InputListener {
	final NoticeDialog owner;

	TouchFeedbackListener(NoticeDialog owner) {
		this.owner = owner;
	}

	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		return true;
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		Effects.pollPendingTask();
		NoticeDialog.slideOut(this.owner);
	}
}
