/*
 * Plays the reward effect for one icon. When run, it adds a "get" particle effect at the icon's
 * centre (64, 75 in the 128x150 group) and plays the star sound.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.RankChoose;

/**
 * Add a props increase animation
 *
 */
final class StarRewardAction extends Action {
    // Corresponding card
    final LevelCard card;
    // Index of the icon
    final int index;
    // Animation object collection
    final Group[] groups;

    StarRewardAction(LevelCard card, Group[] groups, int index) {
        super();
        this.card = card;
        this.groups = groups;
        this.index = index;
    }

    @Override
    public boolean act(float delta) {
        ParticleActor effActor2 = ParticleActor.obtain("get", RankChoose.instance.effectAtlas);
        effActor2.setPosition(64, 75);
        groups[index].addActor(effActor2);
        SoundManager.playSound("threestars.ogg");
        // Returning true ends the action after one run, so the effect and sound happen once.
        return true;
    }
}
