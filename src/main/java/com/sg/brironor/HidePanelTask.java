/*
 * Runnable queued by showExitDialog that removes the exit popup and the mask.
 */
package com.sg.brironor;

final class HidePanelTask implements Runnable {
	@Override
	public void run() {
		MainGame.popupGroup.remove();
		if (null != MainGame.maskActor)
			MainGame.maskActor.remove();
	}
}
