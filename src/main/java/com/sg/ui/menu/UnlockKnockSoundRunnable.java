/*
 * Plays the unlock knock sound when run; UnlockPopup schedules it half a second after building the
 * item image.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;

final class UnlockKnockSoundRunnable implements Runnable {
    final UnlockPopup popup;

    UnlockKnockSoundRunnable(UnlockPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        SoundManager.playSound("uknock.ogg");
    }
}
