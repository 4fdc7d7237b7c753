/*
 * Touch listener that closes the item tutorial on any press and always consumes the touch.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ToggleListener extends InputListener
{
   @Override
   final public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
   {
      Tutorial2.hideItemTutorial();
      return true;
   }
}
