package com.sg.ui.menu;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.RankChoose;

final class ChallengeClickListener extends ClickListener {

    final ChallengeScreen owner;

    ChallengeClickListener(ChallengeScreen owner) {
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
        SoundManager.playSound("button.mp3");
        // Clicks do nothing while the wait runs or when all stages are cleared, but the sound
        // still plays.
        if (owner.challengeTimer.isRunning() || owner.threeStageMode) {
            return;
        }
        // Both values are stored before the slide-out. ChallengeEnterTask reads
        // stageIds[currentStage] only when it runs.
        ChallengeScreen.selectedIndex = owner.currentStage;
        RankChoose.stageRank = owner.stageIds[owner.currentStage];
        Gdx.app.log("aaa", (RankChoose.currentIndex - 36) / 16 + "");
        Effects.pollPendingTask();
        // The stage screen opens only after the board has slid away.
        owner.hide(new ChallengeEnterTask(this));
    }
}
