/*
 * Claims the step at the screen's stepId through GameRecord, calls the screen listener's onShow
 * when one is set, then switches the shared GameMap to GameState.stop.
 */
package com.sg.ui.menu;

import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.GameState;

final class CleanupRunnable implements Runnable {
    final LevelClickListener host;

    CleanupRunnable(LevelClickListener host) {
        super();
        this.host = host;
    }

    @Override
    public final void run() {
        int index = host.screen.stepId;
        GameRecord.claimAndApply(index);
        if (host.screen.listener != null) {
            host.screen.listener.onShow();
        }
        GameMap map = GameMap.instance;
        GameState next = GameState.stop;
        map.setState(next);
    }
}
