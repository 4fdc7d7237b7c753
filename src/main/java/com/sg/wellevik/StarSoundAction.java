/*
 * A one-shot action that adds a "get" particle effect to groups[index] and plays a sound. The
 * effect sits at (64, 75), the centre of a 128×150 gift group.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.SoundManager;

final class StarSoundAction extends Action {
    final GiftPopup owner;

    final Group[] groups;

    final int index;

    StarSoundAction(GiftPopup giftPopup, Group[] groups, int index) {
        super();
        this.owner = giftPopup;
        this.groups = groups;
        this.index = index;
    }

    @Override
    public final boolean act(float delta) {
        ParticleActor effect = ParticleActor.obtain("get", RankChoose.instance.effectAtlas);
        effect.setPosition(64, 75);
        // The effect becomes a child of the gift group, so it moves and scales with that group and
        // goes away when the group is removed.
        this.groups[index].addActor(effect);
        SoundManager.playSound("threestars.ogg");
        // Returning true ends the action after this single act, so the effect and sound fire once
        // per group.
        return true;
    }
}
