/*
 * Handles a tap on the result banner from FinishBoxRunnable: it plays a knock sound, squashes the
 * banner to 0.9 and back over 0.2 s, and asks RewardHub for reward popup 17. The ResultCallback it
 * passes credits the rewards and raises rewardReady.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;

final class OpenResultListener extends ClickListener {
    final LuckyBoxScreen screen;
    final Group group;

    OpenResultListener(LuckyBoxScreen screen, Group group) {
        this.screen = screen;
        this.group = group;
    }

    public final void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound("uknock.ogg");
        group.addAction(Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.1F)));
        RewardHub.showReward(17, new ResultCallback(this));
    }

}
