package com.sg.a.b.tween;

import com.badlogic.gdx.math.MathUtils;

/**
 * Moves the actor from its current position to a given point along a curved
 * path, sweeping the given number of degrees on the way.
 */
public class CircleMoveAction extends TimedAction {

    private float startX, startY;
    private float startAngle;
    private float spin; // total degrees to sweep
    private float radius;

    private float centerX, centerY;

    private float currentAngle;
    private float currentRadius;

    @Override
    protected final void onStart() {
        startX = actor.getX();
        startY = actor.getY();
        // 57.295776 converts radians to degrees. The angle points from the start toward the end
        // point and is turned back by spin, so it faces the end point at t = 1.
        startAngle = MathUtils.atan2(centerY - startY, centerX - startX) * 57.295776f - spin;
        radius = (float) Math.sqrt(Math.pow(startX - centerX, 2) + Math.pow(startY - centerY, 2));
    }

    @Override
    protected final void apply(float t) {
        // The radius grows from 0 to the full distance. For a start of (0,0), an end of (100,0)
        // and a spin of 90, the angle goes from -90 to 0 and the actor lands on (100,0).
        currentRadius = radius * t;
        currentAngle = startAngle + spin * t;
        actor.setPosition(
                startX + MathUtils.cosDeg(currentAngle) * currentRadius,
                startY + MathUtils.sinDeg(currentAngle) * currentRadius);
    }

    /**
     * Sets the end point of the movement.
     *
     * @param spinAngle degrees to spin
     */
    public final void setCircle(float centerX, float centerY, float spinAngle) {
        this.centerX = centerX;
        this.centerY = centerY;
        spin = spinAngle; // degrees
    }
}
