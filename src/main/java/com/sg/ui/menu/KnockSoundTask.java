/*
 * Runnable that plays the knock sound; showItemGain runs it half a second after the gain icon
 * appears.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;

final class KnockSoundTask implements Runnable {
	final MarketPanel ui;

	KnockSoundTask(MarketPanel ui2) {
		ui = ui2;
	}

	@Override
	public final void run() {
		SoundManager.playSound("uknock.ogg");
	}
}
