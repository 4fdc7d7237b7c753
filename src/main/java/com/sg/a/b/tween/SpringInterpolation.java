package com.sg.a.b.tween;

import com.badlogic.gdx.math.Interpolation;

/** Damped oscillation: a sine wave scaled down by (1 - pow2Out), so it
 * starts and ends at 0.
 */
public final class SpringInterpolation extends Interpolation {

    /** Number of full oscillations over the interpolation. */
    private float amplitude;

    public SpringInterpolation(float amplitude) {
        this.amplitude = amplitude;
    }

    @Override
    public final float apply(float t) {
        // The envelope 1 - pow2Out(t) falls from 1 to 0, so t = 1 always yields 0, whatever the
        // cycle count.
        return (float) ((1f - pow2Out.apply(t)) * Math.sin(amplitude * Math.PI * 2.0 * t));
    }
}
