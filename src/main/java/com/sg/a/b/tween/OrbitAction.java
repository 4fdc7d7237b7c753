/*
 * Spirals the actor toward a center at a fixed speed and derives its own duration and sweep angle
 * when it starts. The radius shrinks linearly from the start distance down to minRadius.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.math.MathUtils;

/**
 * Spirals the actor in toward a center at a fixed speed, stopping at a
 * minimum radius. The duration follows from the distance to cover.
 */
public class OrbitAction extends TimedAction {

    private float startX, startY;
    private float startAngle;
    private float startRadius;

    private float centerX, centerY;

    private float currentAngle;
    private float currentRadius;

    private float angleDelta;

    private float minRadius = 50;

    float speed;
    float totalSpin;

    @Override
    protected final void onStart() {
        startX = actor.getX();
        startY = actor.getY();
        startAngle = MathUtils.atan2(startY - centerY, startX - centerX)
                * 57.295776f;
        startRadius = (float) Math.sqrt(Math.pow(startX - centerX, 2)
                + Math.pow(startY - centerY, 2));
        // Distance to cover beyond minRadius, clamped so an actor already within 50 gets duration
        // 0 and keeps its radius.
        float dis = Math.max(0f, startRadius - minRadius);

        setDuration(dis/speed);
        // Equals duration times totalSpin, so totalSpin is degrees per second; with orbit's speed
        // 200 and spin 540, a start radius of 250 gives dis 200, 1 second and a 540-degree sweep.
        angleDelta = dis*totalSpin/speed;
    }

    @Override
    protected final void apply(float t) {
        currentRadius = startRadius - t*Math.max(0f, startRadius - minRadius);
        currentAngle = startAngle + angleDelta * t;

        actor.setPosition(
                centerX + MathUtils.cosDeg(currentAngle) * currentRadius,
                centerY + MathUtils.sinDeg(currentAngle) * currentRadius);
    }

    public final void setCenter(float nextX, float nextY) {
        centerX = nextX;
        centerY = nextY;
    }
}
