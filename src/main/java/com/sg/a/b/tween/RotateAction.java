/*
 * Rotates the actor linearly in the interpolated progress from the rotation it has when the action
 * starts to a target in degrees, so chained actions begin from the current rotation.
 */
package com.sg.a.b.tween;

public class RotateAction extends TimedAction {

    private float startRotation;
    private float targetRotation;

    @Override
    protected final void onStart() {
        startRotation = actor.getRotation();
    }

    @Override
    protected final void apply(float t) {
        actor.setRotation(
                startRotation + (targetRotation - startRotation) * t);
    }

    /** Sets the final target rotation in degrees. */
    public final void setTargetRotation(float dest) { 
        targetRotation = dest; 
    }

}
