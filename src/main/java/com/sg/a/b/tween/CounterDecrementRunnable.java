/*
 * Each run lowers Hub.maxStep by one, but never below zero. Every cascade label runs it once in
 * its sequence.
 */
package com.sg.a.b.tween;

import com.sg.wellevik.Hub;

final class CounterDecrementRunnable implements Runnable {
   final ColorCascadeAction owner;

   CounterDecrementRunnable(ColorCascadeAction owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (Hub.maxStep > 0) {
         Hub.maxStep--;
      }
   }
}
