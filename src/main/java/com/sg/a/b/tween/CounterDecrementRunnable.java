package com.sg.a.b.tween;

import com.sg.wellevik.GameState2;

/**
 * Each cascade label lowers the game counter by one, never below 0.
 */
final class CounterDecrementRunnable implements Runnable {
   final ColorCascadeAction owner;

   CounterDecrementRunnable(ColorCascadeAction owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (GameState2.counter > 0) {
         GameState2.counter--;
      }
   }
}
