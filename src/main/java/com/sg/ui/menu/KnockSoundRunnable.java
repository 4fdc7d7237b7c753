/*
 * Plays the knock sound, scheduled half a second into LevelRewardPanel.playItemReveal.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;

final class KnockSoundRunnable implements Runnable {
   final LevelRewardPanel owner;

   KnockSoundRunnable(LevelRewardPanel owner) {
      this.owner = owner;
   }

   public final void run() {
      SoundManager.playSound("uknock.ogg");
   }
}
