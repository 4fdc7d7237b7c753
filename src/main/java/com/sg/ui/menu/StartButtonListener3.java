/*
 * Start button handler. On a full click it plays the click sound, takes one pending task off
 * Effects without running it, and then slides the panel out directly.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class StartButtonListener3 extends ClickListener {
   final LifePanel panel;

   StartButtonListener3(LifePanel panel) {
      this.panel = panel;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      SoundManager.playSound(this.panel.clickSoundName);
      Effects.pollPendingTask();
      this.panel.slideOut();
   }
}
