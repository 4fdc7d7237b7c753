package com.sg.ui.menu;

final class ClosePanelRunnable implements Runnable {
    final StartButtonListener2 host;

    ClosePanelRunnable(StartButtonListener2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Gives up the continue: does nothing when no listener is set.
        if (this.host.home.listener != null) {
            this.host.home.listener.onHide();
        }

    }
}
