package com.sg.privevex;

import com.sg.brironor.tutorial.common.OnFinishListener;

/**
 * Callback when the timer is reduced to zero, which sets the card back to purchasable
 *
 */
final class ClearCallback implements OnFinishListener {
    // Corresponding card
    final LevelCard card;

    ClearCallback(LevelCard card) {
        super();
        this.card = card;
    }

    /**
     * When the countdown ends at midnight, every card counting down (state 1, this one among them)
     * moves to state 3, since they all share the panel's one countdown, and the whole panel is
     * refreshed.
     */
    @Override
    public void onFinish() {
        // State modification
        for (int i = 0; i < TaskRewardPanel.claimStates.length; i++) {
            if (TaskRewardPanel.claimStates[i] == 1) {
                TaskRewardPanel.claimStates[i] = 3;
            }
        }
        // Card refresh
        TaskRewardPanel.refreshAll(TaskRewardPanel.instance);
    }

}
