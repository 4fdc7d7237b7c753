/*
 * Sets the shared GameMap to GameState.stop when run. SlideAction passes it to
 * GameUI.playRewardEffect, either directly or through RunWrapper.
 */
package com.sg.ui.menu;

import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameState;

final class StopRunnable implements Runnable {
    final SlideAction host;

    StopRunnable(SlideAction host) {
        super();
        this.host = host;
    }

    @Override
    public final void run() {
        GameMap map = GameMap.instance;
        GameState next = GameState.stop;
        map.setState(next);
    }
}
