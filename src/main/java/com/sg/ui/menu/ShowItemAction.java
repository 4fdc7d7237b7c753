/*
 * One-shot action in the exit sequence that starts the item reveal once the panel has slid off.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ShowItemAction extends Action {
   final LevelRewardPanel owner;

   ShowItemAction(LevelRewardPanel owner) {
      this.owner = owner;
   }

   public final boolean act(float delta) {
      this.owner.playItemReveal();
      return true;
   }
}
