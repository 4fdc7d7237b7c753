/*
 * Handles the result dialog's corner close button on touch down, doing the same teardown as the
 * left button. It removes the mask and the result group, unpauses the timer, and resumes music and
 * sounds.
 */
package com.sg.brironor;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Hub;

final class CloseMenuListener extends InputListener {
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		Effects.pollPendingTask();
		
		SoundManager.playSound("button.mp3");
		if (null != MainGame.maskActor)
			MainGame.maskActor.remove();
		MainGame.resultGroup.remove();
		Hub.timerPaused = false;
    	SoundManager.resumeMusic();
    	SoundManager.resumeSounds();
		// Returning true claims the touch, so scene2d sends the rest of this gesture to this
		// listener.
		return true;
	}
}
