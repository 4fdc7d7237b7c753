package com.sg.a.b.tween;

/**
 * Moves the actor linearly from its current position to a target position.
 */
public class MoveAction extends TimedAction {

    private float startX, startY;
    private float targetX, targetY;

    @Override
    protected final void onStart() {
        // The start is captured when the action starts, not when it is created, so the tween
        // begins wherever the actor is then.
        startX = actor.getX();
        startY = actor.getY();
    }

    @Override
    protected final void apply(float t) {
        // t = 0 gives the start position and t = 1 gives the target exactly.
        actor.setPosition(
                startX + (targetX - startX) * t,
                startY + (targetY - startY) * t);
    }

    /** Sets the final target position. */
    public final void setTarget(float x, float y) {
        targetX = x;
        targetY = y;
    }
}
