/*
 * Runnable queued by showResultDialog that removes the result group and the mask, then undoes that
 * dialog's pause of the timer, music and sounds.
 */
package com.sg.brironor;

import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Hub;

final class GameExitTask implements Runnable {
	@Override
	public void run() {
		MainGame.resultGroup.remove();
		if (null != MainGame.maskActor)
			MainGame.maskActor.remove();
    	Hub.timerPaused = false;
    	SoundManager.resumeMusic();
    	SoundManager.resumeSounds();
        System.err.println("GMain.gameExit.exit.................");
	}
}
