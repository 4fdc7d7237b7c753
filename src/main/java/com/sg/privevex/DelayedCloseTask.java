/*
 * Timer task that ClaimTouchListener schedules one second after a claim; it polls the pending
 * effect task and then slides the panel out.
 */
package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.utils.Timer;

final class DelayedCloseTask extends Timer.Task {
    final ClaimTouchListener owner;

    DelayedCloseTask(final ClaimTouchListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        Effects.pollPendingTask();
        TaskRewardPanel.close(this.owner.owner);
    }
}
