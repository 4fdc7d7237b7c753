package com.sg.a.b.tween;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Convenience factory for creating common tweens (move, scale, orbit, spiral, etc.). */
public final class TweenFactory {

    // ----------------------------------
    // Predefined interpolations
    // ----------------------------------

    public static final DoublePowOut DOUBLE_POW_OUT = new DoublePowOut();
    /**
     * One shared instance serves every caller, since apply keeps no per-tween state.
     */
    public static final Interpolation PING_PONG = new PingPongInterpolation();

    /**
     * The argument is the number of full sine cycles. SLOW swings once over the tween and FASTEST
     * swings four times.
     */
    public static SpringInterpolation SPRING_SLOW = new SpringInterpolation(1);
    public static SpringInterpolation SPRING_MEDIUM = new SpringInterpolation(2);
    public static SpringInterpolation SPRING_FAST = new SpringInterpolation(3);
    public static SpringInterpolation SPRING_FASTEST = new SpringInterpolation(4);


    /** Creates a pooled {@link TriggerAction}. */
    public static TriggerAction trigger() {
        // Actions.action obtains the instance from the libGDX pool, so it may be a recycled one
        // restored only by its reset.
        return Actions.action(TriggerAction.class);
    }

    /**
     * Creates a MoveAction without interpolation.
     *
     * @param targetX Final x
     * @param targetY Final y
     * @param dur Duration of the movement
     * @return The tween action
     */
    public static MoveAction moveTo(float targetX, float targetY, float dur) {
        return moveTo(targetX, targetY, dur, null);
    }

    /**
     * Creates a MoveAction with specified interpolation and duration.
     *
     * @param targetX Final X
     * @param targetY Final Y
     * @param duration Duration of the movement
     * @param interp Interpolation
     * @return The tween action
     */
    public static MoveAction moveTo(float targetX, float targetY, float duration, Interpolation interp) {
        // The action may be recycled from the pool, so every field the tween relies on is set here
        // rather than assumed.
        MoveAction action = Actions.action(MoveAction.class);
        action.setTarget(targetX, targetY);
        action.setDuration(duration);
        action.setInterpolation(interp);
        return action;
    }

    /**
     * Curved movement from the current position to a point, sweeping the given degrees.
     *
     * @param centerX X of the end point
     * @param centerY Y of the end point
     * @param spinDegrees Spin degrees
     * @param duration Motion duration
     * @param interp Interpolation
     * @return The tween action
     */
    public static CircleMoveAction circleMove(float centerX, float centerY, float spinDegrees,
            float duration, Interpolation interp) {
        CircleMoveAction circleMove = Actions.action(CircleMoveAction.class);
        // The first two arguments are the point the path ends at. The sweep direction and size
        // come from spinDegrees.
        circleMove.setCircle(centerX, centerY, spinDegrees);
        circleMove.setDuration(duration);
        circleMove.setInterpolation(interp);
        return circleMove;
    }

    /** Moves from the current position to another actor's position over 0.5 seconds. */
    public static MoveToActorAction moveToActor(Actor target, Interpolation interp) {
        MoveToActorAction action = Actions.action(MoveToActorAction.class);
        action.setTarget(target);
        // The duration is fixed at 0.5 s. The target actor's position is read every frame, so a
        // moving target bends the path.
        action.setDuration(0.5f);
        action.setInterpolation(interp);
        return action;
    }

    /** @return A new spiral action. */
    public static SpiralAction spiral(float centerX, float centerY, Interpolation interp) {
        SpiralAction action = Actions.action(SpiralAction.class);
        action.setCenter(centerX, centerY);
        // The duration is fixed at 2 s. setCenter also fixes the sweep at -45 degrees.
        action.setDuration(2f);
        action.setInterpolation(interp);
        return action;
    }

    /** @return A new scale action. */
    public static ScaleAction scaleTo(float scaleX, float scaleY, float duration, Interpolation interp) {
        ScaleAction action = Actions.action(ScaleAction.class);
        action.setTargetScale(scaleX, scaleY);
        action.setDuration(duration);
        action.setInterpolation(interp);
        return action;
    }

    /** @return A new orbit action moving at 200 units per second. */
    public static OrbitAction orbit(float centerX, float centerY, Interpolation interp) {
        OrbitAction action = Actions.action(OrbitAction.class);
        action.setCenter(centerX, centerY);
        // No duration is set here because OrbitAction derives it in onStart from distance and
        // speed. For example, starting 250 units from the center with a minimum radius of 50 takes
        // (250 - 50) / 200 = 1 s.
        action.speed = 200;
        action.totalSpin = 540;
        action.setInterpolation(interp);
        return action;
    }

    /** @return A new rotate action. */
    public static RotateAction rotateTo(float rotate, float duration, Interpolation interp) {
        RotateAction action = Actions.action(RotateAction.class);
        action.setTargetRotation(rotate);
        action.setDuration(duration);
        action.setInterpolation(interp);
        return action;
    }

    /** @return A new parabola action. */
    public static ParabolaAction parabola(float endX, float curvature, float duration, Interpolation interp) {
        ParabolaAction action = Actions.action(ParabolaAction.class);
        // endX is the x the movement ends at. The curvature sets the midpoint height.
        action.setPeakX(endX);
        action.setCurvature(curvature);
        action.setDuration(duration);
        action.setInterpolation(interp);
        return action;
    }

    /** @return An action moving to (x, y) along an arc of the given height. */
    public static ArcAction arcTo(float x, float y, float height, float duration, Interpolation interp) {
        ArcAction action = Actions.action(ArcAction.class);
        action.setTarget(x, y, height);
        action.setDuration(duration);
        action.setInterpolation(interp);
        return action;
    }

}
