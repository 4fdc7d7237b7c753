/*
 * Quadratic ease-in: apply(a) returns a², so progress 0.5 maps to 0.25; GiftPopup uses it for the
 * first, highest hop.
 */
package com.sg.wellevik;

import com.badlogic.gdx.math.Interpolation;

final class SquareInterpolation extends Interpolation {
    final GiftPopup owner;

    SquareInterpolation(GiftPopup giftPopup) {
        super();
        this.owner = giftPopup;
    }

    @Override
    public final float apply(float a) {
        return a * a;
    }
}
