/*
 * Touch handler for the star card's start button: it plays the button sound, calls
 * Effects.pollPendingTask, slides the card out with a CardRevealRunnable as its follow-up, then
 * calls StartScreen.useActiveItems.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class CardTouchListener extends InputListener {
   final StarCardPanel owner;

   CardTouchListener(StarCardPanel owner) {
      this.owner = owner;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundManager.playSound("button.mp3");
      Effects.pollPendingTask();
      this.owner.hide(new CardRevealRunnable(this));
      StartScreen.useActiveItems();
      return true;
   }
}
