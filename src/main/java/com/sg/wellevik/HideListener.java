/*
 * Touch listener that hides the tutorial lock dialog on any press and always consumes the touch.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class HideListener extends InputListener
{
   @Override
   final public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
   {
      Tutorial2.hideLockDialog();
      return true;
   }
}
