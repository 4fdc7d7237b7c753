package com.sg.ui.menu;

final class ClosePanelRunnable implements Runnable {
    final PanelHost host;

    ClosePanelRunnable(PanelHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Does nothing when no overlay is open.
        if (this.host.panel.overlayGroup != null) {
            this.host.panel.overlayGroup.close();
        }

    }
}
