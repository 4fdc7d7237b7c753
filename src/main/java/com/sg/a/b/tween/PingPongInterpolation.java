package com.sg.a.b.tween;

import com.badlogic.gdx.math.Interpolation;

/**
 * Interpolation that increases from 0 to 1 during t=[0,0.5] then
 * decreases back to 0 during t=[0.5,1].
 */
final class PingPongInterpolation extends Interpolation {

    /**
     * Both branches give 1 at a = 0.5, so the curve has no jump at the turn.
     */
    @Override
    public final float apply(float a) {
        // When a = 0, the result is 0
        // When a = 0.5, the result is 1
        // When a = 1, the result is 0
        return a < 0.5f ? a * 2f : (1f - a) * 2f;
    }

}
