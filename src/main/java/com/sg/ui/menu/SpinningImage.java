/*
 * Image that turns 1.6 degrees on each act call, independent of delta; at 60 frames per second
 * that is 96 degrees per second.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.brironor.tutorial.common.RegionImage;

final class SpinningImage extends RegionImage {
   SpinningImage(TextureRegion region) {
      super(region);
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      // The modulo keeps the rotation within 0 to under 360, e.g. 359.0 + 1.6 becomes 0.6.
      this.setRotation((this.getRotation() + 1.6F) % 360.0F);
   }
}
