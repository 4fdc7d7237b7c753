/*
 * Click handler for a GiftDialog panel: plays the button sound, pops the Effects pending task,
 * detaches the panel when given, then runs onClose when given.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class CloseClickListener extends ClickListener {
   final GiftDialog owner;
   final Group panel;
   final Runnable onClose;

   CloseClickListener(GiftDialog owner, Group panel, Runnable onClose) {
      this.owner = owner;
      this.panel = panel;
      this.onClose = onClose;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundManager.playSound("button.mp3");
      Effects.pollPendingTask();
      if(this.panel != null) {
         this.panel.remove();
      }

      // onClose runs after the panel is detached, so it sees the panel already gone.
      if(this.onClose != null) {
         this.onClose.run();
      }

   }
}
