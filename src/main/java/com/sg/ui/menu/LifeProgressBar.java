/*
 * Actor that draws LifeStatusPanel's progress region, cropped every frame to the share of lives
 * left out of a full width of 72 pixels.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.GameRecord;

final class LifeProgressBar extends Actor {
   final LifeStatusPanel bar;

   LifeProgressBar(LifeStatusPanel bar) {
      this.bar = bar;
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
      // Crop the bar to the share of current lives; the region is flipped around the crop.
      this.bar.progressRegion.flip(false, true);
      // Example: energy 3 of 5 gives 3 * 72 / 5.0 = 43.2, cut to 43 pixels; energy 0 gives 0, and
      // Math.max keeps the width from going below zero.
      int width = (int)Math.max(0.0F, GameRecord.energy * 72 / (GameRecord.maxEnergy * 1.0F));
      this.bar.progressRegion.setRegion(this.bar.progressRegion.getRegionX(), this.bar.progressRegion.getRegionY(), width, 18);
      this.bar.progressRegion.flip(false, true);
      batch.draw(this.bar.progressRegion, this.getX(), this.getY());
   }
}
