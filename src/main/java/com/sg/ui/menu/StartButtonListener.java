package com.sg.ui.menu;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.RankChoose;

final class StartButtonListener extends InputListener {

    final ChallengeScreen owner;

    StartButtonListener(ChallengeScreen enclosing) {
        this.owner = enclosing;
    }

    /**
     * Called when a button is pressed.
     * 
     * @param event
     *            Event that triggered the touch down. This can be queried to find
     *            the actor under the touch coordinates.
     * @param pointer
     *            The pointer pressing the button. For example, each finger on a
     *            touch screen or the left mouse button.
     * @param button
     *            Can be specific to each type of device, see the subclasses of
     *            {@link InputEvent}.
     * @return true to prevent further processing of the touch event.
     */
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Reacts on touchDown, so the screen closes on press rather than on release.
        SoundManager.playSound("button.mp3");
        Effects.pollPendingTask();
        owner.hide(null);
        // Refreshes right away, before the slide-out has finished.
        MainUi.replayPanels();
        // In three-stage mode this also does what ForceStartListener does: it sets autoNext and
        // starts the hint.
        if (owner.threeStageMode) {
            RankChoose.autoNext = true;
            // The cloud lock is gone once the last challenge slot is passed.
            if (RankChoose.instance.hint != null) RankChoose.instance.hint.playDropSequence();
        }
        Effects.pollPendingTask();
        return true;
    }
}
