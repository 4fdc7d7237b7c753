/*
 * Runnable that moves the tutorial hand to the stored position and resets it to opaque white with
 * animation g_0.
 */
package com.sg.wellevik;

final class PositionedEffect implements Runnable
{
   final float posX;
   final float posY;

   PositionedEffect(float x, float y)
   {
      this.posX = x;
      this.posY = y;
   }

   @Override
   final public void run()
   {
      Tutorial2.hand.setPosition(posX, posY);
      Tutorial2.hand.setColor(1f, 1f, 1f, 1f);
      Tutorial2.hand.setAnimationName("g_0");
   }
}
