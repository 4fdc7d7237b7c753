/*
 * Plays the button sound when a market-panel control is pressed and closes the purchase dialog
 * through PurchaseDialog.hide() when it is released.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class ButtonClickListener2 extends InputListener {
   final MarketPanel screen;

   ButtonClickListener2(MarketPanel screen) {
      this.screen = screen;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundManager.playSound("button.mp3");
      // Returning true claims the touch, so scene2d delivers the matching touchUp to this
      // listener.
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      PurchaseDialog.hide();
   }
}
