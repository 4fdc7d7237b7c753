package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot action that refreshes the item buttons a single time and then finishes.
 */
final class RefreshAction extends Action
{
   final GameMap board;

   RefreshAction(GameMap board)
   {
      this.board = board;
   }

   @Override
   final public boolean act(float delta)
   {
      Hub.mapActor.getItemQueue().updateAll();
      return true;
   }
}
