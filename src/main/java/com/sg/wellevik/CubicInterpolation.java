/*
 * Cubic ease-in curve: output is alpha cubed, so alpha 0.5 gives 0.125 and motion starts slow and
 * speeds up.
 */
package com.sg.wellevik;

import com.badlogic.gdx.math.Interpolation;

final class CubicInterpolation extends Interpolation
{
   final MoveOutRunnable owner;

   CubicInterpolation(MoveOutRunnable runnable)
   {
      this.owner = runnable;
   }

   @Override
   final public float apply(float alpha)
   {
      return alpha * alpha * alpha;
   }
}
