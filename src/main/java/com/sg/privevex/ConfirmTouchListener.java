/*
 * Handles a press on a card's purchase tag. Touch down shrinks and dims the pressed actor, and
 * touch up restores it. Touch up then tries to spend the card's coins: on success the card is
 * marked as counting down and every card is refreshed, otherwise the recharge dialog opens.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;
import com.sg.ui.menu.PurchaseDialog;

/**
 * Purchase confirmation monitoring
 *
 */
final class ConfirmTouchListener extends InputListener {
    // Corresponding card
    final LevelCard card;
    // The pressed actor
    Actor target;

    ConfirmTouchListener(LevelCard card) {
        super();
        this.card = card;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        target = event.getListenerActor();
        target.setScale(0.9f);
        target.getColor().a = 0.8f;
        // Returning true makes the stage send the matching touchUp to this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Relies on the target stored by touchDown.
        target.setScale(1.0f);
        target.getColor().a = 1f;
        SoundManager.playSound("button.mp3");
        // Coin change of the purchase
        int cost = card.level < 3 ? -9 : -15;
        // Get condition judgment
        if (GameRecord.spendCoins(cost)) {
            // Change status
            TaskRewardPanel.claimStates[card.level] = 1;
            // Refresh all cards
            TaskRewardPanel.refreshAll(card.screen);
        } else {
            // Recharge window
            PurchaseDialog.reset();
        }
    }

}
