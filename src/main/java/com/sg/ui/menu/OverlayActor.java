package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.sg.a.a.screen.ClipGroup;

/**
 * A ClipGroup that holds its owning screen; drawing is left entirely to ClipGroup.
 */
final class OverlayActor extends ClipGroup {
   final MessageFactory screen;

   OverlayActor(MessageFactory screen) {
      this.screen = screen;
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
   }
}
