package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;

final class OverlayCloseListener extends ClickListener {

    final ChallengeScreen owner;

    OverlayCloseListener(ChallengeScreen enclosing) {
        this.owner = enclosing;
    }

    /**
     * Called when a click occurs on the listener's actor.
     * 
     * @param event
     *            Event that triggered the touch up.
     * @param x
     *            The x-coordinate of the touch up, relative to the listener's
     *            actor's coordinate system.
     * @param y
     *            The y-coordinate of the touch up, relative to the listener's
     *            actor's coordinate system.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound("menuout.ogg");
        // Slides the overlay off to x=500 in 0.15 s and then detaches it. overlayGroup keeps
        // pointing at it until showStageInfo creates a new one.
        owner.overlayGroup.addAction(Actions.sequence(Actions.moveTo(500.0f, 0.0f, 0.15f), Actions.removeActor()));
    }
}
