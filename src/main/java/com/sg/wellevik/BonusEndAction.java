/*
 * One-shot action that switches the GameMap state to bonusTime1 and reports itself finished on its
 * first act call.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

final class BonusEndAction extends Action
{
   final BonusSequenceAction owner;

   BonusEndAction(BonusSequenceAction parent)
   {
      owner = parent;
   }

   @Override
   final public boolean act(float delta)
   {
      GameMap.setState(GameState.bonusTime1);
      return true;
   }

}
