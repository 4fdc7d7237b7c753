/*
 * Resets the tutorial guide hand to opaque white and animation g_0.
 */
package com.sg.wellevik;

final class EffectResetRunnable implements Runnable
{

   @Override
   final public void run()
   {
      Tutorial2.guideHand.setColor(1f, 1f, 1f, 1f);
      Tutorial2.guideHand.setAnimationName("g_0");
   }
}
