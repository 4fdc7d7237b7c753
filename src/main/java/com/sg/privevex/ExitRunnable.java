/*
 * Runs when the close slide ends: it runs the polled main task, disposes the countdown, removes
 * the panel and saves the record.
 */
package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;

final class ExitRunnable implements Runnable {
    final TaskRewardPanel owner;

    ExitRunnable(final TaskRewardPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Effects.pollMainTask().run();
        this.owner.countdownLabel.dispose();
        this.owner.remove();
        GameRecord.save();
    }
}
