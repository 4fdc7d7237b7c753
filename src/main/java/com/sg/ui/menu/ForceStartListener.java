package com.sg.ui.menu;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.RankChoose;

final class ForceStartListener extends ClickListener {

    final ChallengeScreen owner;

    ForceStartListener(ChallengeScreen owner) {
        this.owner = owner;
    }

    /**
     * Called when a click occurs on the listener's actor.
     * 
     * @param event
     *            Event that triggered the touch up.
     * @param x
     *            The x-coordinate of the touch up, relative to the listener's
     *            actor's coordinate system.
     * @param y
     *            The y-coordinate of the touch up, relative to the listener's
     *            actor's coordinate system.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Closes the locked panel and refreshes MainUi before the slide ends. It then sets
        // autoNext and starts the hint, as StartButtonListener does in three-stage mode.
        SoundManager.playSound("button.mp3");
        Effects.pollPendingTask();
        owner.hide(null);
        MainUi.replayPanels();
        RankChoose.autoNext = true;
        // The cloud lock is gone once the last challenge row is cleared.
        if (RankChoose.instance.hint != null) {
            RankChoose.instance.hint.playDropSequence();
        }
    }
}
