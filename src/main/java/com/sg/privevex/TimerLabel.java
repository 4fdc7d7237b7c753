package com.sg.privevex;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Counting component with timer at the end of the card
 *
 */
final class TimerLabel extends NumberLabel {
    // Corresponding card
    final LevelCard card;

    TimerLabel(LevelCard card, TextureRegion word, String symbol, String point) {
        super(word, symbol, point, -3, 0);
        this.card = card;
    }

    @Override
    public void act(float delta) {
        // The text is re-read every frame from the panel's single countdown, so every timer label
        // shows the same remaining time.
        super.act(delta);
        // sync countdown
        setText(TaskRewardPanel.formatTime(card.screen.countdownLabel.remaining()));
    }

}
