/*
 * Group bound to a market panel whose draw passes straight through to the standard Group drawing
 * of its children.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

final class DrawGroup extends Group {
   final MarketPanel screen;

   DrawGroup(MarketPanel screen) {
      this.screen = screen;
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
   }
}
