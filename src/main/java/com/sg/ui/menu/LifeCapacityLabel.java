/*
 * Number label that refreshes itself every frame from GameRecord, showing the current energy and
 * hiding itself while freeHourActive is true.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.wellevik.GameRecord;

final class LifeCapacityLabel extends NumberLabel {
   final LifeStatusPanel bar;

   LifeCapacityLabel(LifeStatusPanel bar, TextureRegion region, String text, String separators) {
      super(region, text, separators, -4, 4);
      this.bar = bar;
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      // bar.capacityLabel is this same label, as LifeStatusPanel assigns it, so these calls update
      // itself.
      this.bar.capacityLabel.setVisible(!GameRecord.freeHourActive);
      this.bar.capacityLabel.setNumber(GameRecord.energy);
   }
}
