/*
 * Scales the actor linearly in the interpolated progress from its scale when the action starts to
 * a target, with x and y handled separately.
 */
package com.sg.a.b.tween;

public class ScaleAction extends TimedAction {
    
    private float startScaleX, startScaleY;
    private float targetScaleX, targetScaleY;
    
    @Override
    protected final void onStart () {
        // Captured at start rather than at construction, so a pooled action reused later begins
        // from the actor's scale at that moment.
        startScaleX = actor.getScaleX();
        startScaleY = actor.getScaleY();
    }

    @Override
    protected final void apply (float t) {
        actor.setScale(
                startScaleX + (targetScaleX - startScaleX) * t, 
                startScaleY + (targetScaleY - startScaleY) * t);
    }
    

    public final void setTargetScale(float targetScaleX, float targetScaleY) {
        this.targetScaleX = targetScaleX;
        this.targetScaleY = targetScaleY;    
    }

}
