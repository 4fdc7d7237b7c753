/*
 * Handles the claim press on a daily card. Touch down shrinks and dims the pressed actor, and
 * touch up restores it. Touch up then grants the level's rewards, animates their icons and marks
 * the card as claimed (state 5). Each reward is built by LevelCard.createStageIcon, which also
 * applies the bonus. It is then passed to playEntrance, which pops the icon in, adds the star
 * effect and later removes it.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

/**
 * Acquire button click monitoring
 *
 */
final class PressScaleListener extends InputListener {
    // Corresponding card
    final LevelCard card;
    // The pressed actor
    Actor target;

    PressScaleListener(LevelCard card) {
        super();
        this.card = card;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        target = event.getListenerActor();
        target.setScale(0.9f);
        target.getColor().a = 0.8f;
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Relies on the target stored by touchDown.
        target.setScale(1.0f);
        target.getColor().a = 1f;
        SoundManager.playSound("button.mp3");
        // Get different rewards based on different levels
        switch (card.level) {
        case 0 : {// Level 1 card
            Group g = card.createStageIcon(7, 1);
            g.setPosition(163, 212);
            card.playEntrance(g);
            break;
        }

        case 1 : {// Level 2 card
            Group g = card.createStageIcon(2, 1);
            g.setPosition(163, 212);
            card.playEntrance(g);
            break;
        }

        case 2 : {// Level 3 card
            Group star = card.createStageIcon(8, 1);
            Group coin = card.createStageIcon(9, 1);
            star.setPosition(131, 212);
            coin.setPosition(227, 212);
            card.playEntrance(star, coin);
            break;
        }

        case 3 : {// Level 4 card
            Group star = card.createStageIcon(7, 1);
            // A count above one, such as 2 here, makes createStageIcon show the count frame and
            // number.
            Group coin = card.createStageIcon(3, 2);
            star.setPosition(131, 212);
            coin.setPosition(227, 212);
            card.playEntrance(star, coin);
            break;
        }

        case 4 : {// Level 5 card
            Group star = card.createStageIcon(5, 2);
            Group coin = card.createStageIcon(1, 3);
            star.setPosition(131, 212);
            coin.setPosition(227, 212);
            card.playEntrance(star, coin);
            break;
        }

        case 5 : {// Level 6 card
            Group star = card.createStageIcon(12, 2);
            Group coin = card.createStageIcon(2, 3);
            star.setPosition(131, 212);
            coin.setPosition(227, 212);
            card.playEntrance(star, coin);
            break;
        }

        case 6 : {// Level 7 card
            Group star = card.createStageIcon(7, 5);
            Group coin = card.createStageIcon(9, 2);
            star.setPosition(131, 212);
            coin.setPosition(227, 212);
            card.playEntrance(star, coin);
            break;
        }

        }
        // Change status
        TaskRewardPanel.claimStates[card.level] = 5;
        // Refresh this card
        card.refresh();
    }

}
