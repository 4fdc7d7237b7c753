/*
 * Label on LifePanel's countdown row that shows maxEnergy each frame and shows the whole
 * countdownGroup only while energy is below maxEnergy.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.wellevik.GameRecord;

final class LifeCountLabel extends NumberLabel {
   final LifePanel panel;

   LifeCountLabel(LifePanel panel, TextureRegion region, String text, String separators) {
      super(region, text, separators, 1, 5);
      this.panel = panel;
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      this.panel.countLabel.setNumber(GameRecord.maxEnergy);
      // Example: energy 3 of 5 shows the row; energy 5 of 5 hides it, countdown label included.
      this.panel.countdownGroup.setVisible(GameRecord.energy < GameRecord.maxEnergy);
   }
}
