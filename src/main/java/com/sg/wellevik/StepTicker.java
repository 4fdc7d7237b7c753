/*
 * Condition that moves a NumberLabel between two values over a duration and ends with the label
 * set exactly to from.
 */
package com.sg.wellevik;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.sg.calnovan.action.Condition;

final class StepTicker implements Condition
{
   final int from;
   final int to;
   final float duration;
   final NumberLabel counter;
   int delta;
   float elapsed;
   int current;

   StepTicker(int fromValue, int toValue, float duration, NumberLabel counter)
   {
      this.from = fromValue;
      this.to = toValue;
      this.duration = duration;
      this.counter = counter;
      // delta is from minus to, the full span covered as progress runs from 0 to 1.
      this.delta = (fromValue - toValue);
      this.current = toValue;
   }

   @Override
   final public boolean check()
   {
      // advances by a fixed step per call
      this.elapsed += 0.02f;
      boolean finished;

      // Each check adds 0.02 s, so with duration 1.0 it finishes after about 50 calls.
      if (this.elapsed >= this.duration)
      {
         this.counter.setNumber(this.from);
         finished = true;
      }
      else
      {
         finished = false;
         float progress = this.elapsed / this.duration;
         // The label shows the value computed on the previous call. For from=100, to=0 and
         // duration 1, the first call shows 0 and stores 2, and the second shows 2 and stores 4.
         this.counter.setNumber(this.current);
         this.current = (int) (this.to + this.delta * progress);
      }
      return finished;
   }
}
