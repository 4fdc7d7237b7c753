/*
 * One-shot action that hides the rank chooser's overlay, then finishes.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ScreenUpdateAction extends Action
{

   @Override
   final public boolean act(float delta)
   {
      RankChoose.instance.hideOverlay();
      return true;
   }

}
