/*
 * Handles the bottom mid-menu button: a press plays the click sound and pulses the button, and a
 * release closes the menu and opens the result dialog.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.brironor.MainGame;
import com.sg.a.a.screen.SoundManager;

final class StartGameListener extends ClickListener {
   final MidMenu menu;

   StartGameListener(MidMenu menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundManager.playSound("button.mp3");
      MainUi.pulseActor(this.menu.bottomButton);
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // marking the menu open makes toggle() close it
      MidMenu.markOpened(this.menu);
      // The close branch shrinks the overlay, calls Effects.pollPendingTask and runs hideMenu.
      MidMenu.toggle(this.menu);
      // Runs after toggle, so the close animation is already queued when the dialog opens.
      MainGame.showResultDialog();
   }
}
