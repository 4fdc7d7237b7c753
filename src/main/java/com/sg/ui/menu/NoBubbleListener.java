/*
 * Added to every mid-menu button: on press it stops the event bubbling further up and returns true
 * to keep the touch.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class NoBubbleListener extends InputListener {
   final MidMenu menu;

   NoBubbleListener(MidMenu menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      event.setBubbles(false);
      return true;
   }
}
