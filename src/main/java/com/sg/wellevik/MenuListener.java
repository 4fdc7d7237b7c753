/*
 * Touch listener for the tutorial's menu hints, whose mode string picks which panel a press opens.
 * Each recognised mode first plays the button sound, hides all tutorial elements and calls
 * MainUi.showTeachDialog. It then shows the task reward, level reward, ranking or notice panel. An
 * unrecognised mode does nothing but still consumes the touch.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.ui.menu.LevelRewardPanel;
import com.sg.ui.menu.MainUi;
import com.sg.ui.menu.NoticeDialog2;
import com.sg.privevex.RankingPanel;
import com.sg.privevex.TaskRewardPanel;

final class MenuListener extends InputListener
{
   /**
    * Expected to be rookie, star, pai or bulletin; equals is exact, so case must match.
    */
   final String mode;

   MenuListener(String str)
   {
      this.mode = str;
   }

   @Override
   final public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
   {
      // The branches are separate ifs, but the modes are distinct strings, so at most one runs per
      // press.
      if (mode.equals("rookie"))
      {
         SoundManager.playSound("button.mp3");
         Tutorial2.hideAll();
         MainUi.showTeachDialog();

         SceneManager.addToLayer(LayerKind.top, TaskRewardPanel.getInstance());
      }

      if (mode.equals("star"))
      {
         SoundManager.playSound("button.mp3");
         Tutorial2.hideAll();
         MainUi.showTeachDialog();

         LevelRewardPanel.show(null);
      }

      if (mode.equals("pai"))
      {
         SoundManager.playSound("button.mp3");
         Tutorial2.hideAll();
         MainUi.showTeachDialog();

         SceneManager.addToLayer(LayerKind.top, RankingPanel.open());
      }

      if (mode.equals("bulletin"))
      {
         SoundManager.playSound("button.mp3");
         Tutorial2.hideAll();
         MainUi.showTeachDialog();

         NoticeDialog2 dialog = NoticeDialog2.show(null);
         SceneManager.addToLayer(LayerKind.top, dialog);
      }
      return true;
   }
}
