package com.sg.ui.menu;

import com.sg.wellevik.GameRecord;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;

final class SkipWaitListener extends ClickListener {

    final ChallengeScreen owner;

    SkipWaitListener(ChallengeScreen enclosing) {
        this.owner = enclosing;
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
        // Ignores the second and later taps of a quick multi-tap, so a double tap cannot spend
        // twice.
        if (this.getTapCount() > 1) {
            return;
        }
        if (GameRecord.spendCoins(-19)) {
            owner.challengeTimer.addDuration();
            RewardHub.recordEvent(false, 1, owner.challengeTimer.remaining());
            // Moves baseTime back 86400000 ms (24 hours), the same span that open passes to the
            // timer.
            GameRecord.baseTime = System.currentTimeMillis() - 86400000L;

            RewardHub.getSession().onEvent("跳过挑战关卡等待时间", 1, 19);
        } else {//金币不足
            PurchaseDialog.reset();
        }

        // Plays on success and on failure, but not for the ignored repeated taps.
        SoundManager.playSound("button.mp3");
    }
}
