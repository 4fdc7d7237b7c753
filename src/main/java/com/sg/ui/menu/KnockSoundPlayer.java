/*
 * Runnable that plays the knock sound; the reward effect schedules it 0.5 s in.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;

final class KnockSoundPlayer implements Runnable {
	@Override // java.lang.Runnable
	public final void run() {
		SoundManager.playSound("uknock.ogg");
	}
}
