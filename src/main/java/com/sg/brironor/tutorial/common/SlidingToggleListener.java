/*
 * Gesture handling for SlidingToggle: pans move the knob, a tap toggles it, and releasing a drag
 * snaps the knob to the nearer end.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class SlidingToggleListener extends ActorGestureListener {
    final SlidingToggle owner;
    private float localValue;
    private boolean dragged;

    SlidingToggleListener(SlidingToggle owner) {
        this.owner = owner;
    }

    public final void pan(InputEvent event, float x, float y,
                          float deltaX, float deltaY) {
        dragged = true;
        // Builds on the current offset and is clamped to -2..50, so repeated pans accumulate.
        this.localValue = (owner.offset + deltaX);

        if (localValue < -2.0F) localValue = -2.0F;
        if (localValue > 50.0F) localValue = 50.0F;
        owner.offset = localValue;
    }

    public final void touchDown(InputEvent event, float x, float y,
                                int pointer, int button) {
        dragged = false;
    }

    public final void touchUp(InputEvent event, float x, float y,
                              int pointer, int button) {
        // No pan since touch down counts as a tap and flips the state; the callbacks receive the
        // new value.
        if (!dragged) {
            if (owner.open) {
                owner.offset = -2.0F;
                owner.notifyClosed(!owner.open);
            } else {
                owner.offset = 50.0F;
                owner.notifyOpened(!owner.open);
            }
            owner.open = (!owner.open);
        } else if (localValue > 25.0F) {
            owner.offset = 50.0F;
            owner.open = true;
            owner.notifyOpened(owner.open);
        } else {
            owner.offset = -2.0F;
            owner.open = false;
            owner.notifyClosed(owner.open);
        }
        localValue = 0.0F;
    }
}
