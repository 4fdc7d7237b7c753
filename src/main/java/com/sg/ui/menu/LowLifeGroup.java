/*
 * Group that shows itself only while energy is below a fixed 5, whatever maxEnergy is; energy 4
 * shows it and 5 hides it.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.wellevik.GameRecord;

final class LowLifeGroup extends Group {
   final LifePanel panel;

   LowLifeGroup(LifePanel panel) {
      this.panel = panel;
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      this.setVisible(GameRecord.energy < 5);
   }
}
