/*
 * Runnable that plays the "luckspinget.ogg" sound whenever it is run.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;

final class LuckSpinSoundTask implements Runnable {
   @Override
   public final void run() {
      SoundManager.playSound("luckspinget.ogg");
   }
}
