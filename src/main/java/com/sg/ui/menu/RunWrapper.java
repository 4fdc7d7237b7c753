/*
 * Gates its callback behind MainUi.runIfCondition, reading GRecord.rewardReady when run, not when
 * constructed.
 */
package com.sg.ui.menu;

import com.sg.wellevik.GameRecord;

final class RunWrapper implements Runnable {
    final SlideAction host;
    final Runnable callback;

    RunWrapper(SlideAction host, Runnable callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MainUi.runIfCondition(GameRecord.rewardReady, this.callback);
    }
}
