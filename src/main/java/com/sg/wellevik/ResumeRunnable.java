/*
 * Pending task queued by RankChoose.init; it switches to IntroScreen only while the RankChoose
 * overlay is not shown, and otherwise does nothing.
 */
package com.sg.wellevik;

import com.sg.a.a.transition.Callback;

final class ResumeRunnable implements Runnable {

    private final RankChoose rankChoose;

    ResumeRunnable(RankChoose rankChoose2) {
        this.rankChoose = rankChoose2;
    }

    @Override
    public void run() {
        if (!this.rankChoose.overlayShown) this.rankChoose.setScreen(IntroScreen.getInstance(), Callback.create());
    }
}
