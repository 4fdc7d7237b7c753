package com.sg.ui.menu;

import com.sg.core.screen.SoundPlayer;

/**
 * Plays the knock sound from the delayed action in showItemGain.
 */
final class KnockSoundTask implements Runnable {
	final MarketPanel ui;

	KnockSoundTask(MarketPanel ui2) {
		ui = ui2;
	}

	@Override
	public final void run() {
		SoundPlayer.playSound("uknock.ogg");
	}
}
