/*
 * Click handler for the reward panel's claim button; it only plays the sound and starts the exit
 * animation, and ClaimRewardAction grants the reward later.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;

final class ClaimClickListener extends ClickListener {
   final LevelRewardPanel owner;

   ClaimClickListener(LevelRewardPanel owner) {
      this.owner = owner;
   }

   public final void clicked(InputEvent event, float x, float y) {
      SoundManager.playSound("button.mp3");
      this.owner.playExitAnimation();
   }
}
