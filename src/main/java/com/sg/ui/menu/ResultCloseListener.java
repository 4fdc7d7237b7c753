/*
 * Closes the lucky-draw screen when the summary built by ResultAction is tapped: it polls the
 * pending Effects task, deactivates Effects, and slides the panel to y=-650 over 0.3 s before
 * ActorRemover removes the screen.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.wellevik.Effects;

final class ResultCloseListener extends ClickListener {
    final ResultAction owner;

    ResultCloseListener(ResultAction owner) {
        this.owner = owner;
    }

    public final void clicked(InputEvent event, float x, float y) {
        Effects.pollPendingTask();
        Effects.deactivate();
        owner.screen. panel.addAction(Actions.sequence(
                Actions.moveTo(owner.screen.panel.getX(),-650, 0.3F, Interpolation.pow2In),
                Actions.run(new ActorRemover(owner.screen))));

    }
}
