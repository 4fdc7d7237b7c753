/*
 * Handles presses on LifePanel's bottom row. Pressing plays the click sound and shrinks the row.
 * Releasing restores the row, queues the show/hide pair and opens a PurchaseDialog on the top
 * layer; its ConfirmCallback2 carries the coin count from before the dialog opened.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;

final class BottomButtonListener extends ClickListener {
   final LifePanel panel;

   BottomButtonListener(LifePanel panel) {
      this.panel = panel;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundManager.playSound(this.panel.clickSoundName);
      this.panel.panelBottom.addAction(Actions.scaleTo(0.9F, 0.9F, 0.15F));
      // Returning true claims the touch, so scene2d sends the matching touchUp to this listener.
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      this.panel.panelBottom.addAction(Actions.scaleTo(1.0F, 1.0F, 0.15F));
      this.panel.queueShowHide();
      // Read before the dialog opens so the callback can animate from this old total to the new
      // one.
      int coinsBefore = GameRecord.coins;
      PurchaseDialog dialog = PurchaseDialog.show(10, new ConfirmCallback2(this, coinsBefore));
      SceneManager.addToLayer(LayerKind.top, dialog);
   }
}
