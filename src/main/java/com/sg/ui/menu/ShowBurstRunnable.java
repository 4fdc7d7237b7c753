/*
 * Runs at the end of the chosen badge's pop-in and adds a zslb02 particle at (31, 26), the origin
 * of the 61×52 badge group, so the burst centres on the badge.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.particle.ParticleActor;

final class ShowBurstRunnable implements Runnable {
    final LuckyBoxScreen screen;
    final  Group group;

    ShowBurstRunnable(LuckyBoxScreen screen, Group group) {
        this.screen = screen;
        this.group = group;
    }

    public final void run() {
        ParticleActor ptm = ParticleActor.obtain("zslb02", screen.atlas);
        ptm.setPosition(31.0F, 26.0F);
        group.addActor(ptm);
    }
}
