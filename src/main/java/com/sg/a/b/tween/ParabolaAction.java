package com.sg.a.b.tween;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Action that moves the actor along a parabola to a given x, ending at its
 * starting y.
 */
public class ParabolaAction extends TemporalAction {

    private float startX, startY;
    private float endY;

    private float peakX;

    /** Curvature negation. */
    private float negCurvature;

    private float coefA, coefB;

    /** Sets the x the movement ends at. */
    public final void setPeakX(float x) {
        peakX = x;
    }

    /** Sets the curvature; the y offset at the midpoint is its negation. */
    public final void setCurvature(float curvature) {
        negCurvature = -curvature;
    }

    @Override
    protected void begin() {
        startX = actor.getX();
        startY = actor.getY();
        endY = startY; // No y move
        // This fits y = A·x² + B·x through (0,0), (xHalved, negCurvature) and (xDis, endY -
        // startY). It needs peakX to differ from the start x, or the denominator is 0.
        float xDisNonNegative = peakX - startX;
        float yDisWeNeglect = endY - startY;
        float xHalved = xDisNonNegative / 2;
        // For startX 0, peakX 100 and curvature 50, A = 5000 / 250000 = 0.02 and B = (-50 - 50) /
        // 50 = -2. This gives y = -50 at x = 50 and y = 0 at x = 100.
        coefA = (yDisWeNeglect*xHalved - negCurvature*xDisNonNegative) /
                (xDisNonNegative*xDisNonNegative*xHalved - xDisNonNegative*(xHalved*xHalved));
        coefB = (negCurvature - coefA*xHalved*xHalved) / xHalved;
    }

    @Override
    protected void end() {
        // Snaps to the exact end point, so rounding in update leaves no drift.
        actor.setPosition(peakX, endY);
    }

    @Override
    protected void update(float percent) {
        float x = (peakX - startX) * percent;
        float y = coefA * x*x + coefB * x;

        actor.setPosition(x + startX, y + startY);
    }

}
