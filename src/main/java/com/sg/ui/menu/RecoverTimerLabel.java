/*
 * Label that each frame formats GameRecord.getFreeTimeLeft with formatClock. It shows itself and
 * the infinite icon only while freeHourActive is true, and hides maxLifeLabel during that time.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.wellevik.GameRecord;

final class RecoverTimerLabel extends NumberLabel {
   final LifeStatusPanel bar;

   RecoverTimerLabel(LifeStatusPanel bar, TextureRegion region, String text, String separators) {
      super(region, text, separators, -4, 4);
      this.bar = bar;
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      long freeTimeLeft = GameRecord.getFreeTimeLeft();
      this.bar.recoverTimerLabel.setVisible(GameRecord.freeHourActive);
      NumberLabel label = this.bar.recoverTimerLabel;
      // The text is refreshed even while hidden; 1,800,000 ms gives "0:30:00".
      label.setText(LifeStatusPanel.formatClock(freeTimeLeft));
      this.bar.infiniteIcon.setVisible(GameRecord.freeHourActive);
      this.bar.maxLifeLabel.setVisible(!GameRecord.freeHourActive);
   }
}
