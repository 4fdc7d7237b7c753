/*
 * Runs after the result dialog has slid out: removes the mask and the result group, then calls
 * GameMap.checkGameOver.
 */
package com.sg.brironor;

import com.sg.wellevik.GameMap;

final class ReturnToMenuTask implements Runnable {
	final SlideOutListener parent;

	ReturnToMenuTask(SlideOutListener listener) {
		parent = listener;
	}

	@Override
	public void run() {
		if (null != MainGame.maskActor)
			MainGame.maskActor.remove();
		MainGame.resultGroup.remove();
       	GameMap.checkGameOver();
	}
}
