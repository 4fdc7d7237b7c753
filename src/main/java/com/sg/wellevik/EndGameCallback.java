/*
 * Pending task that shows the result dialog only if the game map reports idle when it runs.
 */
package com.sg.wellevik;

import com.sg.brironor.MainGame;

final class EndGameCallback implements Runnable {
	EndGameCallback(Hub hub) {
		this.hub = hub;
	}
	
	final Hub hub;
	
	@Override
	public void run() {
		if (GameMap.isIdle()) {
			MainGame.showResultDialog();
		}
	}
}
