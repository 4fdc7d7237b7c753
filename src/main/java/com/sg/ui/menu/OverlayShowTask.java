package com.sg.ui.menu;

final class OverlayShowTask implements Runnable {

    final NoticeDialog owner;

    OverlayShowTask(NoticeDialog enclosing) {
        this.owner = enclosing;
    }

    /**
     * Defers NoticeDialog.slideOut until the task is run.
     */
    public final void run() {
        NoticeDialog.slideOut(owner);
    }
}
