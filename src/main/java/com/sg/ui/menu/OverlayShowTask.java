package com.sg.ui.menu;

final class OverlayShowTask implements Runnable {

    final NoticeDialog owner;

    OverlayShowTask(NoticeDialog enclosing) {
        this.owner = enclosing;
    }

    /**
     * Defers NoticeDialog.showOverlay until the task is run.
     */
    public final void run() {
        NoticeDialog.showOverlay(owner);
    }
}
