package com.sg.a.b.tween;

import com.badlogic.gdx.math.MathUtils;

/**
 * Spirals the actor from its current position into a center over the
 * action's duration.
 */
public class SpiralAction extends TimedAction {

    private float startX, startY;
    private float startAngle;
    private float startRadius;

    private float centerX, centerY;

    private float currentAngle;
    private float currentRadius;
    private float spin;

    @Override
    protected final void onStart() {
        startX = actor.getX();
        startY = actor.getY();
        // The actor's angle as seen from the center, in degrees (57.295776 per radian).
        startAngle = MathUtils.atan2(startY - centerY, startX - centerX)
                * 57.295776f;
        startRadius = (float) Math.sqrt(Math.pow(startX - centerX, 2)
                + Math.pow(startY - centerY, 2));
    }

    @Override
    protected final void apply(float t) {
        // The radius shrinks linearly to 0, so t = 1 lands exactly on the center while the angle
        // turns by spin over the same time.
        currentRadius = (1f - t) * startRadius;
        currentAngle = startAngle + spin * t;

        actor.setPosition(
                centerX + MathUtils.cosDeg(currentAngle) * currentRadius,
                centerY + MathUtils.sinDeg(currentAngle) * currentRadius);
    }

    /**
     * Sets the center of the spiral movement; the total spin is -45 degrees.
     */
    public final void setCenter(float nextX, float nextY) {
        centerX = nextX;
        centerY = nextY;
        // Every setCenter call resets the total sweep to -45 degrees.
        spin = -45;
    }
}
