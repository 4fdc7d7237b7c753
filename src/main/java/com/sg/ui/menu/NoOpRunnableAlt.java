/*
 * Second empty task of NoticeClickListener's pair; its run has no effect.
 */
package com.sg.ui.menu;

final class NoOpRunnableAlt implements Runnable {
    final NoticeClickListener host;

    NoOpRunnableAlt(NoticeClickListener host) {
        this.host = host;
    }

    @Override
    public final void run() {
    }
}
