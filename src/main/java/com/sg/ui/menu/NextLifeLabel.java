/*
 * Label that each frame shows the time left from GameRecord.getEnergyRecoveryLeft, formatted by
 * CountdownTimer.formatTime, together with LifeStatusPanel's life icon.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.CountdownTimer;

final class NextLifeLabel extends NumberLabel {
   final LifeStatusPanel bar;

   NextLifeLabel(LifeStatusPanel bar, TextureRegion region, String text, String separators) {
      super(region, text, separators, -3, 4);
      this.bar = bar;
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      long recoveryLeft = GameRecord.getEnergyRecoveryLeft();
      // Both are hidden while freeHourActive is true, or when the recovery time comes back as -1,
      // which is treated as nothing to count down.
      if(!GameRecord.freeHourActive && recoveryLeft != -1L) {
         this.bar.nextLifeLabel.setVisible(true);
         this.bar.lifeIcon.setVisible(true);
         this.bar.nextLifeLabel.setText(CountdownTimer.formatTime(recoveryLeft));
      } else {
         this.bar.nextLifeLabel.setVisible(false);
         this.bar.lifeIcon.setVisible(false);
      }
   }
}
