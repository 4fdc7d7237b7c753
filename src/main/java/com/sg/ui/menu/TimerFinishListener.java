/*
 * When the challenge countdown ends, marks the slot at index stageCount as reachable with texture
 * 1 and a visible icon. It then writes the final time text and swaps the waiting panel for the
 * challenge panel from buildPanel.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.OnFinishListener;

final class TimerFinishListener implements OnFinishListener {

    final ChallengeScreen owner;

    TimerFinishListener(ChallengeScreen enclosing) {
        this.owner = enclosing;
    }

    /**
     * 完成处理
     */
    @Override
    public final void onFinish() {
        owner.stageImages[owner.stageCount].setRegion(owner.stageTextures[1], 63.0f, 63.0f);
        owner.stageIcons[owner.stageCount].setVisible(true);
        long remaining = owner.challengeTimer.remaining();
        owner.timerLabel.setText(ChallengeScreen.formatTime(remaining));
        ChallengeScreen.showPanel(owner, ChallengeScreen.buildPanel(owner));
    }
}
