/*
 * Last step of the left button's hide sequence: sets canTouch back to true so the menu accepts
 * another toggle tap, and finishes at once.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ReenableTouchAfterHideAction extends Action {
   final MidMenu menu;

   ReenableTouchAfterHideAction(MidMenu menu) {
      this.menu = menu;
   }

   @Override
   public final boolean act(float delta) {
      this.menu.canTouch = true;
      return true;
   }
}
