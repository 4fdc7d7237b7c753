/*
 * Handed to SignInPanel.open on a new day and makes the same choice as RankChoose.init: with
 * progress above zero, the coin panel if tipShown is set, otherwise the gift panel, each given
 * transitionTask; with no progress transitionTask runs at once.
 */
package com.sg.wellevik;

import com.badlogic.gdx.Gdx;
import com.sg.ui.menu.GiftDialog;

final class InitRunnable implements Runnable {

    private final RankChoose rankChoose;
    private final Runnable transitionTask;

    InitRunnable(RankChoose rankChoose2, Runnable transitionTask) {
        this.rankChoose = rankChoose2;
        this.transitionTask = transitionTask;
    }

    @Override
    public void run() {
        Gdx.app.log("RankChoose.init()", "isFirstTime"
                + GameRecord.newDay + " isYiFen" + GameRecord.tipShown);
        if (GameRecord.progress > 0) {
            if (GameRecord.tipShown) {
                GiftDialog.getInstance().showCoinPanel(false, transitionTask);
            } else
                GiftDialog.getInstance().showGiftPanel(transitionTask);
        } else {
            transitionTask.run();
        }
    }
}
