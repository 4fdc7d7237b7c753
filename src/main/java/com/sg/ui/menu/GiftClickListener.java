package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * On a click of the armed panel, shrinks the target to 10% over 0.2 s, hides it, and then runs
 * GiftItemRemoveTask for final cleanup.
 */
final class GiftClickListener extends ClickListener {
   final GiftClickArmTask owner;

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      // super.clicked keeps ClickListener's own handling before the animation starts.
      super.clicked(event, x, y);
      this.owner.target.addAction(Actions.sequence(Actions.scaleTo(0.1F, 0.1F, 0.2F), Actions.visible(false), Actions.run(new GiftItemRemoveTask(this))));
   }

   GiftClickListener(GiftClickArmTask owner) {
      this.owner = owner;
   }
}
