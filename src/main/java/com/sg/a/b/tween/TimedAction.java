/*
 * Base class for time-driven actions. Deltas add up to duration, and elapsed time becomes a 0-1
 * percent that is shaped by an optional interpolation and optional reversal. apply receives that
 * value every act, and the callback runs once at the end. Call setDuration before the first act.
 * restart clears progress, and reset also drops the interpolation, the reverse flag and the
 * callback.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

public abstract class TimedAction extends Action {
   private float duration;
   private float elapsed;
   private Interpolation interpolation;
   private boolean reverse;
   private boolean started;
   private boolean finished;
   private Runnable onFinish;

   protected void onStart() {
   }

   protected abstract void apply(float percent);

   public final void setInterpolation(Interpolation interpolation) {
      this.interpolation = interpolation;
   }

   public final void setCallback(Runnable onFinish) {
      this.onFinish = onFinish;
   }

   @Override
   public boolean act(float delta) {
      boolean done = true;
      if(!this.finished) {
         Pool pool = this.getPool();
         // As in libGDX TemporalAction, the pool is detached while the action steps. If code
         // inside onStart, apply or the callback frees this action, it is not returned to the pool
         // mid-act. The finally block restores the pool even if an exception is thrown.
         this.setPool((Pool)null);

         try {
            if(!this.started) {
               this.onStart();
               this.started = true;
            }

            this.elapsed += delta;
            // For example, duration 0.5 and elapsed 0.2 give a percent of 0.4. A duration of 0 or
            // less finishes on the first act with a percent of 1.
            this.finished = this.elapsed >= this.duration;
            float percent;
            if(this.finished) {
               percent = 1.0F;
            } else {
               percent = this.elapsed / this.duration;
            }

            if(this.interpolation != null) {
               percent = this.interpolation.apply(percent);
            }

            // With reverse set, a percent of 0.4 becomes 0.6 and the final frame gets 0.
            this.apply(this.reverse ? 1.0F - percent : percent);
            if(this.finished && this.onFinish != null) {
               this.onFinish.run();
               // Clearing the callback means it runs at most once per setCallback. Acts after
               // finishing return true without calling apply again.
               this.onFinish = null;
            }

            done = this.finished;
         } finally {
            this.setPool(pool);
         }
      }

      return done;
   }

   public final void setDuration(float duration) {
      this.duration = duration;
   }

   @Override
   public void reset() {
      // In libGDX, Action.reset calls restart, so elapsed, started and finished are cleared as
      // well. duration is kept.
      super.reset();
      this.reverse = false;
      this.interpolation = null;
      this.onFinish = null;
   }

   @Override
   public void restart() {
      this.elapsed = 0.0F;
      this.started = false;
      this.finished = false;
   }
}
