/*
 * Close-button handler: on touch down it polls the pending effect task, plays the button sound and
 * slides the panel out. Returning true claims the touch.
 */
package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class OpenButtonListener extends InputListener {
    final TaskRewardPanel owner;

    OpenButtonListener(TaskRewardPanel taskRewardPanel) {
        super();
        this.owner = taskRewardPanel;
    }

    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        Effects.pollPendingTask();
        SoundManager.playSound("button.mp3");
        TaskRewardPanel.close(this.owner);
        return true;
    }
}
