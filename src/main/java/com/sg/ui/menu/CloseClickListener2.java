/*
 * Click handler shared by the reward panel's close image and its star button; it dismisses the
 * panel without granting anything or touching itemCounts.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class CloseClickListener2 extends ClickListener {
   final LevelRewardPanel owner;

   CloseClickListener2(LevelRewardPanel owner) {
      this.owner = owner;
   }

   public final void clicked(InputEvent event, float x, float y) {
      SoundManager.playSound("button.mp3");
      Effects.pollPendingTask();
      Effects.pollMainTask().run();
      this.owner.remove();
   }
}
