/*
 * Close listener for ChallengeDialog that acts on touch down alone: it plays a click, replays the
 * main panels, polls the pending task and slides the dialog out with no callback.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class StartBattleListener extends InputListener {
   final ChallengeDialog dialog;

   StartBattleListener(ChallengeDialog dialog) {
      this.dialog = dialog;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundManager.playSound("button.mp3");
      MainUi.replayPanels();
      Effects.pollPendingTask();
      ChallengeDialog.slideOut(this.dialog, null);
      return true;
   }
}
