/*
 * Runnable given to GiftPanel.showOverlay by StartTouchListener; running it replays the main
 * panels.
 */
package com.sg.ui.menu;

final class StartCallback implements Runnable {
    final StartTouchListener owner;

    StartCallback(StartTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainUi.replayPanels();
    }
}
