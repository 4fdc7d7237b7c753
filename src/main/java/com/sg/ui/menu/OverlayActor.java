/*
 * ClipGroup bound to a market panel; its draw only passes through to ClipGroup's own drawing.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.sg.a.a.screen.ClipGroup;

final class OverlayActor extends ClipGroup {
   final MarketPanel screen;

   OverlayActor(MarketPanel screen) {
      this.screen = screen;
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
   }
}
