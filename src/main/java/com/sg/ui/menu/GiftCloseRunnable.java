/*
 * Calls MainUi.replayPanels when run; GiftCloseTouchListener hands it to the second gift panel.
 */
package com.sg.ui.menu;

final class GiftCloseRunnable implements Runnable {
    final GiftCloseTouchListener touchListener;

    GiftCloseRunnable(GiftCloseTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void run() {
        MainUi.replayPanels();
    }
}
