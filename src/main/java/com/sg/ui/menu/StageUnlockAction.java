/*
 * A scene2d action that ChallengeScreen.open places on a slot icon to finish an unlock. It returns
 * false until the icon's animation ends, then switches the slot to the cleared look, plays a sound
 * and spawns a particle effect.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.RankChoose;

final class StageUnlockAction extends Action {

    final ChallengeScreen owner;
    final int stageIndex;

    StageUnlockAction(ChallengeScreen enclosing, int index) {
        this.owner = enclosing;
        this.stageIndex = index;
    }

    /**
     * 做动作处理
     */
    @Override
    public final boolean act(float delta) {
        boolean unlocked;
        if (owner.stageIcons[stageIndex].isFinished()) {
            owner.stageImages[stageIndex].setRegion(owner.stageTextures[2], 63.0f, 63.0f);
            owner.stageIcons[stageIndex].setAnimationName(owner.animNames[2]);
            ParticleActor effect = ParticleActor.obtain("tiaozhanunlock", RankChoose.instance.effectAtlas);
            // Slot centre in contentGroup: x = 117 + i*117 (slot 1 is at 234), and y = 117 + 63 =
            // 180.
            effect.setPosition(stageIndex * 117 + 117, 180.0f);
            SoundManager.playSound("buttonstart.ogg");
            owner.contentGroup.addActor(effect);
            unlocked = true;
        } else {
            unlocked = false;
        }
        return unlocked;
    }
}
