/*
 * Item-tutorial touch listener. A press clicks the item button at the stored index in the map's
 * item queue, closes the item tutorial and removes the stored slot actor.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.brironor.tutorial.common.TintedActor;

final class SlotClickListener extends InputListener
{
   final int index;
   final TintedActor slot;

   SlotClickListener(int index, TintedActor actor)
   {
      this.index = index;
      this.slot = actor;
   }

   @Override
   final public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
   {
      Hub.mapActor.getItemQueue().getButton(this.index).onClick();
      Tutorial2.hideItemTutorial();
      slot.remove();
      return true;
   }
}
