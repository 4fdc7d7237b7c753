/*
 * Popup callback passed in by OpenResultListener. When the reward popup shows, it raises
 * screen.rewardReady for ResultAction and credits each entry of screen.rewards to GameRecord
 * according to the entry's type; hiding the popup does nothing.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.PopupCallback;
import com.sg.wellevik.GameRecord;

final class ResultCallback implements PopupCallback {
    final OpenResultListener owner;

    ResultCallback(OpenResultListener owner) {
        this.owner = owner;
    }

    public final void onShow() {
        owner.screen.rewardReady = true;
        for (int j = 0; j < owner.screen.rewards.size; j++) {
            ActionRequest req = (ActionRequest) owner.screen.rewards.get(j);
            // Type 0 adds count coins, type 1 applies slot/level, and any other type
            // adds two hours of free time.
            switch (req.type) {
                case 0://金币
                    GameRecord.coins = GameRecord.coins + req.count;
                    break;
                case 1:
                    GameRecord.applyBonus(req.slot, req.level);
                    break;
                default: //2小时
                    GameRecord.addTwoHourFreeTime();
                    break;
            }
        }
    }

    public final void onHide() {
    }
}
