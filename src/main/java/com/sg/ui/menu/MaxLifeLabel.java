/*
 * Label that rewrites its text each frame to two spaces, a slash and maxEnergy, e.g. "  /5" for 5;
 * RecoverTimerLabel controls its visibility.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.wellevik.GameRecord;

final class MaxLifeLabel extends NumberLabel {
   final LifeStatusPanel bar;

   MaxLifeLabel(LifeStatusPanel bar, TextureRegion region, String text, String separators) {
      super(region, text, separators, -4, 1);
      this.bar = bar;
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      this.bar.maxLifeLabel.setText("  /" + GameRecord.maxEnergy);
   }
}
