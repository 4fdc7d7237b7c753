/*
 * Transition task from RankChoose.init: refreshes the UI panels, shows the time-up dialog once
 * (SaveStore.vars[5] goes from 0 to 1 and is saved), then sets state to ready so update scrolls to
 * the current card.
 */
package com.sg.wellevik;

import com.sg.ui.menu.MainUi;
import com.sg.privevex.TaskRewardPanel;
import com.sg.a.b.tween.SaveStore;

final class ReadyRunnable implements Runnable {

    private final RankChoose rankChoose;

    ReadyRunnable(RankChoose rankChoose2) {
        this.rankChoose = rankChoose2;
    }
    @Override
    public void run() {
        this.rankChoose.uiPanel.refreshPanels();
        MainUi.replayPanels();
        if (TaskRewardPanel.isFinished() && SaveStore.vars[5] == 0) {
            this.rankChoose.uiPanel.showTimeUpDialog();
            SaveStore.vars[5]++;
            GameRecord.save();
        }
        this.rankChoose.state = RankState.ready;
    }
}
