/*
 * Draws the reward panel's star progress bar: a fixed background plus a fill region cropped to the
 * share of the current tier's threshold already earned. setProgress reads the owner's levelIndex,
 * so it must run after that tier is chosen.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ProgressBarActor extends Actor {
   TextureRegion fillRegion;
   float maxWidth;
   protected boolean finished;
   int currentWidth;
   final LevelRewardPanel owner;

   public ProgressBarActor(LevelRewardPanel owner, TextureRegion fillRegion) {
      this.owner = owner;
      this.fillRegion = fillRegion;
      // Full fill width in pixels; the crop never exceeds it.
      this.maxWidth = 232.0F;
   }

   static void setProgress(ProgressBarActor bar, float stars) {
      if(!bar.finished) {
         int threshold = bar.owner.starThresholds[bar.owner.levelIndex];
         float clamped = stars;
         if((float)threshold < stars) {
            clamped = (float)threshold;
         }

         // crop the fill region to the reached share of the bar
         bar.currentWidth = (int)Math.min(bar.maxWidth, bar.maxWidth * clamped / (float)threshold);
         bar.fillRegion.flip(false, true);
         bar.fillRegion.setRegion(bar.fillRegion.getRegionX(), bar.fillRegion.getRegionY(), bar.currentWidth, bar.fillRegion.getRegionHeight());
         bar.fillRegion.flip(false, true);
         // finished latches once the threshold is met, so any later call leaves the crop
         // unchanged.
         if(stars >= (float)threshold) {
            bar.finished = true;
         }

      }
   }

   public final void draw(SpriteBatch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
      batch.draw(this.owner.progressBgTexture, this.getX() - 6.0F, this.getY() - 5.0F);
      batch.draw(this.fillRegion, this.getX(), this.getY());
   }
}
