/*
 * Handles the star card's start touch and, as a Runnable, the launch that follows the card's exit.
 * touchDown checks energy and either hands the touch to the card or hides the card with this as
 * its callback; run then starts or restarts the stage.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.a.a.transition.Callback;
import com.sg.brironor.MainGame;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.wellevik.Tutorial2;

/**
 * Start button of the star card, the card's twin of StartClickListenerAlt. It is also the task
 * that starts the stage once the card has slid out, as StartGameRunnable is for the start screen.
 */
final class ClaimButtonListener extends InputListener implements Runnable {
   final StarCardPanel owner;

   ClaimButtonListener(StarCardPanel owner) {
      this.owner = owner;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // The music stops and the start sound plays on every touch, even a touch refused for lack of
      // energy.
      boolean startSuccess = true;
      SoundManager.stopMusic();
      SoundManager.playSound("buttonstart.ogg");
      // Starting a stage costs 5 energy.
      if(GameRecord.energy - 5 < 0) {
         // With energy 4, 4 − 5 = −1, so the card handles the touch through onClaim; energy 5
         // gives 0 and the stage starts. No energy is taken here.
         this.owner.onClaim();
         startSuccess = false;
      } else {
         GameMap.pendingSpawns = StartScreen.getActiveItemIds(this.owner.levelData);
         Effects.pollPendingTask();
         this.owner.hide(this);
      }

      // Returning false for a refused start means this listener does not receive the rest of that
      // touch.
      return startSuccess;
   }

   /**
    * Opened over a finished game (fromMenu), the stage restarts in place; otherwise a new
    * challenge game (the Hub overload that sets isReplay) is loaded.
    */
   public final void run() {
      if(this.owner.fromMenu) {
         Hub.instance.startGame();
      } else {
         Tutorial2.hideLockTutorial();
         MainGame.instance.setScreenLoading(new Hub(this.owner.levelIndex, (byte)1), Callback.create(), Effects.backgroundActor);
      }
   }
}
