/*
 * Close action for page 2 of NoticeDialog2; it opens GiftDialog's coin panel with false and no
 * callback.
 */
package com.sg.ui.menu;

final class ReturnRunnable3 implements Runnable {
    final NoticeDialog2 host;

    ReturnRunnable3(NoticeDialog2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        GiftDialog dialog = GiftDialog.getInstance();
        dialog.showCoinPanel(false, null);
    }
}
