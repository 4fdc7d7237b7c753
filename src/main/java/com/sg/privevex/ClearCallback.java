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
     * When the countdown ends, the card moves to state 3 and the whole panel is refreshed, not
     * just this card.
     */
    @Override
    public void onFinish() {
        // State modification
        TaskRewardPanel.claimStates[card.level] = 3;
        // Card refresh
        TaskRewardPanel.instance.refresh();
    }

}
