/*
 * Runnable that shows the defeat particle effect on the additive layer at (240, 424) and plays
 * boomboom.ogg.
 */
package com.sg.wellevik;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SoundManager;

final class DefeatRunnable implements Runnable
{

   final GameMap board;

   DefeatRunnable(GameMap map)
   {
      this.board = map;
   }

   @Override
   final public void run()
   {
      Effects.createEffect("defeat", Hub.effectAtlas, LayerKind.additive, 240f, 424f);
      SoundManager.playSound("boomboom.ogg");
   }
}
