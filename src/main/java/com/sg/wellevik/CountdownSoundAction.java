/*
 * One-shot action that plays last5count.ogg unless Hub.timerPaused is set, then finishes.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.SoundManager;

final class CountdownSoundAction extends Action
{

   @Override
   final public boolean act(float delta)
   {
      if (!Hub.timerPaused)
         SoundManager.playSound("last5count.ogg");
      return true;
   }
}
