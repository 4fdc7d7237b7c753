/*
 * Closes a GiftDialog panel with raw touch events: the sound plays on press and the close happens
 * on release.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class ClosePanelListener extends InputListener {
   final GiftDialog owner;
   final Group panel;
   final Runnable onClose;

   ClosePanelListener(GiftDialog owner, Group panel, Runnable onClose) {
      this.owner = owner;
      this.panel = panel;
      this.onClose = onClose;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundManager.playSound("button.mp3");
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      Effects.pollPendingTask();
      this.panel.remove();
      if(this.onClose != null) {
         this.onClose.run();
      }

   }
}
