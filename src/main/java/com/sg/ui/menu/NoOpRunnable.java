/*
 * Runnable whose run does nothing; queued first in NoticeClickListener's task pair.
 */
package com.sg.ui.menu;

final class NoOpRunnable implements Runnable {
    final NoticeClickListener host;

    NoOpRunnable(NoticeClickListener host) {
        this.host = host;
    }

    @Override
    public final void run() {
    }
}
