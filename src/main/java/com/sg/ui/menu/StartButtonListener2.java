/*
 * Acts as soon as an AddStepDialog start button is touched down: it plays the click sound, polls
 * the pending Effects task and asks the dialog to slide out with a ClosePanelRunnable, returning
 * true to claim the touch.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class StartButtonListener2 extends InputListener {
    final AddStepDialog home;

    StartButtonListener2(AddStepDialog gamescreen) {
        this.home = gamescreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundManager.playSound("button.mp3");
        Effects.pollPendingTask();
        home.slideOut(new ClosePanelRunnable(this));
        return true;
    }

}
