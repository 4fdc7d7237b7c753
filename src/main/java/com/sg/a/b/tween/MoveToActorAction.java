package com.sg.a.b.tween;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Moves the actor linearly towards another actor's current position.
 *
 * @see MoveAction
 */
public class MoveToActorAction extends TimedAction {

    private float startX, startY;
    private Actor target;

    @Override
    protected final void onStart() {
        startX = actor.getX();
        startY = actor.getY();
    }

    @Override
    protected final void apply(float t) {
        // The target's position is read each frame, so the actor follows a moving target and lands
        // on its position at t = 1.
        actor.setPosition(
                startX + (target.getX() - startX) * t,
                startY + (target.getY() - startY) * t);
    }

    /** Sets the target to seek. */
    public final void setTarget(Actor a) {
        // Must be set before the action runs, because apply dereferences it every frame.
        target = a;
    }
}
