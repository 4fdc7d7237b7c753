/*
 * Handles the close button that FinishBoxRunnable places on the reveal. It credits the chosen
 * slot's reward straight to GameRecord, appends a reward entry for every other slot to
 * screen.rewards, then tears the panel down. Which reward a slot holds comes from chosenBox,
 * rewardKind and rewardOrder, all set during the roll in FinishBoxRunnable.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;

/**
 * Close (x) button of the lucky-draw panel: grants the chosen box's reward,
 * collects the other rewards and slides the panel out.
 */
final class CloseLuckyListener extends ClickListener {
    final LuckyBoxScreen screen;

    CloseLuckyListener(LuckyBoxScreen screen) {
        this.screen = screen;
    }

    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true makes this listener receive the matching touchUp, where all the work
        // happens.
        return true;
    }

    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        System.out.println("close lucky");
        SoundManager.playSound("button.mp3");
        for (int o = 0; o < 4; o++) {
            System.out.println("dojos.get(i)2222222===" + screen.rewardOrder.get(o));
            // The chosen slot is credited by rewardKind: 1 adds 68 coins, 2 shows the badge and
            // adds two free hours, and 3 adds 28 coins.
            if (screen.chosenBox == o) {
                if (screen.rewardKind == 1) {
                    GameRecord.coins = GameRecord.coins + 68;

                } else if (screen.rewardKind == 2) {
                    screen.showChosenBadge(o);
                    GameRecord.addTwoHourFreeTime();
                } else if (screen.rewardKind == 3) {
                    GameRecord.coins = GameRecord.coins + 28;
                }
            } else {
                // Other slots use their shuffled id: ids 0, 1 and 3 queue coin entries of 666, 68
                // and 28, and id 2 queues the two-hour entry.
                switch ((Integer) screen.rewardOrder.get(o)) {
                    case 0:
                        screen.rewards.add(new ActionRequest(screen, "666金", 666));
                        break;
                    case 1:
                        screen.rewards.add(new ActionRequest(screen, "68金", 68));
                        break;
                    case 2:
                        screen.rewards.add(new ActionRequest(screen, "2小时无限生命"));
                        break;
                    case 3:
                        screen.rewards.add(new ActionRequest(screen, "28金", 28));
                        break;
                }
            }
        }
        // FinishBoxRunnable queued CloseRunnable2 through Effects.addPendingTask, and the pending
        // task is polled before Effects is deactivated.
        Effects.pollPendingTask();
        Effects.deactivate();
        // Slides the panel to y=-650 over 0.3 s with an accelerating curve, and only after that
        // removes the screen through ActorRemover.
        screen.panel.addAction(Actions.sequence(
                Actions.moveTo(screen.panel.getX(), -650, 0.3F, Interpolation.pow2In),
                Actions.run(new ActorRemover(screen))));
    }
}
