package com.sg.a.b.tween;

import com.badlogic.gdx.math.Interpolation;

/** pow2Out applied to twice the input: rises to 1 at the halfway point and
 * falls back to 0 at the end.
 */
public final class DoublePowOut extends Interpolation.PowOut {

    public DoublePowOut() {
        super(2);
    }

    @Override
    public final float apply(final float a) {
        // Doubling maps a = 0.5 to 1 and a = 1 to 2, where the power-out curve is back at 0.
        return super.apply(a * 2f);
    }
}
