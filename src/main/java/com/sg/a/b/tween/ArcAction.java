/*
 * A TimedAction that moves its actor from where it stands at start to the point set by setTarget,
 * taking height · 4t(1−t) off the straight line's y. At t = 0.25 that amount is 0.75 × height.
 */
package com.sg.a.b.tween;

/**
 * Moves the actor from its current position to a target position along an arc: the straight path
 * is lifted by the arc height at the midpoint (y decreases, as with ParabolaAction's curvature).
 */
public class ArcAction extends TimedAction {
    private float startX, startY;
    private float targetX, targetY;
    private float height;

    @Override
    protected final void onStart() {
        // The start is captured when the action starts, as in MoveAction.
        startX = actor.getX();
        startY = actor.getY();
    }

    @Override
    protected final void apply(float t) {
        // 4t(1-t) is 0 at both ends and 1 at t = 0.5, so t = 1 gives the target exactly.
        actor.setPosition(startX + (targetX - startX) * t,
                startY + (targetY - startY) * t - height * 4.0f * t * (1.0f - t));
    }

    /** Sets the final target position and the arc height at the midpoint. */
    public final void setTarget(float x, float y, float height) {
        // Call this before the action starts: onStart reads the start point, and this sets the
        // target.
        targetX = x;
        targetY = y;
        this.height = height;
    }
}
