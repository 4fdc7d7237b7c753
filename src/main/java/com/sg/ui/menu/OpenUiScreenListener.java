/*
 * Handles the top mid-menu button: a press plays the click sound and pulses the button, and a
 * release builds a new GuideOverlay, starts its slide-in, adds it to the ui layer and plays a
 * larger pulse.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;

final class OpenUiScreenListener extends ClickListener {
   final MidMenu menu;

   OpenUiScreenListener(MidMenu menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundManager.playSound("button.mp3");
      MainUi.pulseActor(this.menu.topButton);
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // A new overlay is created on every release.
      GuideOverlay overlay = new GuideOverlay();
      overlay.slideIn();
      SceneManager.addToLayer(LayerKind.ui, overlay);
      MainUi.pulseActorLarge(this.menu.topButton);
   }
}
