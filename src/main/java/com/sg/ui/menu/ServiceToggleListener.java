/*
 * Keeps ChallengeScreen.netEnabled in step with the waiting panel's sliding toggle, so the next
 * open() restores the same position. It also reports each change to RewardHub along with the
 * timer's remaining time.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.Gdx;
import com.sg.a.a.screen.RewardHub;
import com.sg.brironor.tutorial.common.SlideCallback;

final class ServiceToggleListener implements SlideCallback {

    final ChallengeScreen owner;

    ServiceToggleListener(ChallengeScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClosed(boolean open) {
        Gdx.app.debug("TestScreen.init().new DialogListen() {...}.off", "服务被关闭" + open);
        ChallengeScreen.netEnabled = open;
        // The first argument gives the direction: false here and true in onOpened.
        RewardHub.recordEvent(false, 1, owner.challengeTimer.remaining());
    }

    @Override
    public void onOpened(boolean open) {
        Gdx.app.debug("TestScreen.init().new DialogListen() {...}.on", "服务被开启" + open);
        ChallengeScreen.netEnabled = open;
        RewardHub.recordEvent(true, 1, owner.challengeTimer.remaining());
    }
}
