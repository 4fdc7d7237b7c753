/*
 * Closes the exit dialog when its close button is touched: it plays the click sound, removes the
 * shared dim mask if one exists, and detaches the shared popup group.
 */
package com.sg.brironor;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class CancelListener extends InputListener {
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// The task returned here is ignored; the dialog is taken down directly below instead of by
		// running that task.
		Effects.pollPendingTask();

		SoundManager.playSound("button.mp3");
		if (null != MainGame.maskActor)
			MainGame.maskActor.remove();
		MainGame.popupGroup.remove();
		return true;
	}
}
