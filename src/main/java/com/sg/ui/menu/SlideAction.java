/*
 * Waits until pendingStep becomes non-negative, for example when PhaseListener sets it, then
 * applies that outcome once and ends the action by returning true.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.wellevik.GameRecord;
import com.sg.brironor.tutorial.common.GameData;

final class SlideAction extends Action {
    final CloseRunnable3 host;

    SlideAction(CloseRunnable3 host) {
        this.host = host;
    }

    // Keeps running until a step result is set, then applies it once.
    @Override
    public final boolean act(float delta) {
        boolean done = true;
        if (host.screen.screen.pendingStep < 0) {
            done = false;
        } else {
            switch (host.screen.screen.pendingStep) {
                case 0:
                    int index = host.screen.screen.stepId;
                    // Step 0 grants the item's costB bonus for stepId before claiming; for
                    // example, stepId 3 applies GameData.items[3].costB.
                    int bonus = GameData.items[index].costB;
                    GameRecord.applyBonus(index, bonus);
                    GameRecord.claimAndApply(index);
                    if (host.screen.screen.listener != null) {
                        host.screen.screen.listener.onShow();
                    }
                    StopRunnable stopTask = new StopRunnable(this);
                    // With doubleReward the stop task goes straight to the reward effect;
                    // otherwise RunWrapper gates it on GameRecord.rewardReady.
                    if (host.screen.screen.doubleReward) {
                        GameUI.playRewardEffect(host.screen.screen.stepId, stopTask);
                        break;
                    } else {
                        RunWrapper wrapped = new RunWrapper(this, stopTask);
                        GameUI.playRewardEffect(host.screen.screen.stepId, wrapped);
                        break;
                    }
                // Any other non-negative value, such as 2 from PhaseListener.onHide, only forwards
                // onHide.
                default:
                    if (host.screen.screen.listener != null) {
                        host.screen.screen.listener.onHide();
                    }
                    break;
            }
        }
        return done;
    }
}
