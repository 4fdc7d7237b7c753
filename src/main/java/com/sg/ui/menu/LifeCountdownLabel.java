package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.wellevik.GameRecord;

/**
 * Writes the countdown each frame through panel.countdownLabel, which is this label. With max 5,
 * energy 2 and 90 s left, the result is 2×300000+90000 = 690000 ms.
 */
final class LifeCountdownLabel extends NumberLabel {
   final LifePanel panel;

   LifeCountdownLabel(LifePanel panel, TextureRegion region, String text, String separators) {
      super(region, text, separators, 1, 5);
      this.panel = panel;
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      // Time until all lives are restored: five minutes per missing life plus the running one.
      this.panel.countdownLabel.setText(MainUi.formatDuration((GameRecord.maxEnergy - GameRecord.energy - 1) * 300000L + GameRecord.getEnergyRecoveryLeft()));
   }
}
