/*
 * Touch listener that opens the rank currently chosen in RankChoose on any press and always
 * consumes the touch.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ActionListener extends InputListener
{

   @Override
   final public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
   {
      RankChoose.instance.openCurrentRank();
      return true;
   }

}
