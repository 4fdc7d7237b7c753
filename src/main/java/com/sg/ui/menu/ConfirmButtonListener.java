/*
 * Press-and-release handler on a GiftDialog panel. On press it plays the button sound and shrinks
 * the panel to 95% as feedback. On release it asks GiftDialog.showDelayedPopup, with true, to
 * continue with onConfirm and onCancel.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class ConfirmButtonListener extends InputListener {
   final GiftDialog owner;
   final Group panel;
   final Runnable onConfirm;
   final Runnable onCancel;

   ConfirmButtonListener(GiftDialog owner, Group panel, Runnable onConfirm, Runnable onCancel) {
      this.owner = owner;
      this.panel = panel;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundManager.playSound("button.mp3");
      this.panel.setScale(0.95F, 0.95F);
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      GiftDialog.showDelayedPopup(Boolean.valueOf(true), this.onConfirm, this.onCancel);
   }
}
