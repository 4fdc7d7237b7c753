/*
 * Pending Effects task queued by FinishBoxRunnable; when run, it deactivates Effects and slides
 * the panel to y=-650 over 0.3 s before ActorRemover takes the screen away, crediting nothing.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.wellevik.Effects;

final class CloseRunnable2 implements Runnable {
    final LuckyBoxScreen screen;

    CloseRunnable2(LuckyBoxScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        Effects.deactivate();

        screen. panel.addAction(Actions.sequence(
                Actions.moveTo(screen.panel.getX(),-650, 0.3F, Interpolation.pow2In),
                Actions.run(new ActorRemover(screen))));

    }
}
