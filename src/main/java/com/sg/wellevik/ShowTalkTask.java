/*
 * A Timer task scheduled by GiftPopup.setSigned. It deactivates Effects and stamps GameRecord's
 * hourly time and ready flag, then hands a TalkRunnable to MainUi.runIfLoggedIn.
 */
package com.sg.wellevik;

import com.badlogic.gdx.utils.Timer.Task;
import com.sg.ui.menu.MainUi;

final class ShowTalkTask extends Task {
    final GiftPopup owner;

    ShowTalkTask(GiftPopup giftPopup) {
        super();
        this.owner = giftPopup;
    }

    @Override
    public final void run() {
        Effects.deactivate();
        GameRecord.lastHourlyTime = GameRecord.currentTime();
        GameRecord.hourlyReady = true;
        MainUi.runIfLoggedIn(new TalkRunnable(this));
    }
}
