/*
 * Handles the result dialog's left button on click: it plays the click sound, removes the mask and
 * the result group, then clears the timer pause and resumes the music and sounds that
 * showResultDialog paused.
 */
package com.sg.brironor;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Hub;

final class CloseClickListener extends ClickListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
		Effects.pollPendingTask();

		SoundManager.playSound("button.mp3");
		if (null != MainGame.maskActor)
			MainGame.maskActor.remove();
		MainGame.resultGroup.remove();
		Hub.timerPaused = false;
    	SoundManager.resumeMusic();
    	SoundManager.resumeSounds();
	}
}
