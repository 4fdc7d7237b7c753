/*
 * Runs 4.2 s after a box is tapped and adds the baox01 burst over the chosen slot at offset (111,
 * 90), which for slot 2 is (141, 410). It is stored in burstEffect so that ResultAction can clear
 * it.
 */
package com.sg.ui.menu;

import com.sg.a.a.particle.ParticleActor;

final class ShowBoxRunnable implements Runnable {
    final BoxClickListener listener;

    ShowBoxRunnable(BoxClickListener boxclicklistener) {
        this.listener = boxclicklistener;
    }

    public final void run() {
        listener.screen.burstEffect = ParticleActor.obtain("baox01", listener.screen.atlas);
        listener.screen.burstEffect.setPosition(listener.screen.boxX[listener.screen.chosenBox] + 111, listener.screen.boxY[listener.screen.chosenBox] + 90);
        listener.screen.overlayGroup.addActor(listener.screen.burstEffect);
    }
}
