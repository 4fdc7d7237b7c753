/*
 * One-shot action that sets the mid menu's canTouch flag back to true and finishes in the same
 * frame.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class EnableTouchAction extends Action {
   final MidMenu menu;

   EnableTouchAction(MidMenu menu) {
      this.menu = menu;
   }

   @Override
   public final boolean act(float delta) {
      this.menu.canTouch = true;
      return true;
   }
}
