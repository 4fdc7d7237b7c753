/*
 * Static helpers for scene2d effects, plus three shared queues of Runnables. The action helpers
 * build TweenFactory loops (swell, pulse, pop-in, breathe) and a counter animation, while
 * createEffect places a pooled particle actor on a scene layer. Other code parks Runnables in the
 * pending queue or the paired main and follow queues and later polls them. Polling an empty queue
 * returns a new do-nothing Runnable rather than null. The active flag is a plain switch set by
 * activate and cleared by deactivate.
 */
package com.sg.wellevik;

import com.sg.brironor.tutorial.common.NumberLabel;
import java.util.Iterator;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Array;
import com.sg.calnovan.action.ConditionalAction;
import com.sg.a.a.screen.AssetResolver;
import com.sg.a.b.tween.ScaleAction;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.GlowGroup;

public final class Effects
{
   public static AssetResolver scriptCallback = new ScriptCallback();
   public static com.sg.a.a.screen.AlphaGroup backgroundActor = new LoadingGroup();
   public static com.sg.a.a.screen.AlphaGroup loadingActor = new LoadingBar2();

   private static boolean active = false;

   /**
    * Untyped libGDX arrays that hold Runnables; each starts with capacity 3 and grows as tasks are
    * added.
    */
   private static Array pendingTasks = new Array(3);
   private static Array mainTasks = new Array(3);
   private static Array followTasks = new Array(3);

   public static Action repeatSwell()
   {
      return Actions.repeat(-1, TweenFactory.scaleTo(1.03f, 0.97f, 1f, TweenFactory.PING_PONG));
   }

   public static Action repeatScale(int times, float from, float to, Interpolation interpolation)
   {
      return Actions.repeat(times, TweenFactory.scaleTo(from, to, 1f, interpolation));
   }

   /**
    * Wraps a StepTicker built as (from, to), so the label first shows the to argument and finishes
    * on from after about delay seconds.
    */
   public static Action animateCounter(NumberLabel label, int to, int from, float delay)
   {
      return ConditionalAction.create(new StepTicker(from, to, delay, label));
   }

   public static com.sg.a.a.particle.ParticleActor createEffect(String filename, TextureAtlas atlas, com.sg.a.a.screen.LayerKind layer, float x, float y)
   {
      com.sg.a.a.particle.ParticleActor pactor = com.sg.a.a.particle.ParticleActor.obtain(filename, atlas);
      Group group;

      // When obtain yields null, nothing is positioned or added and null goes back to the caller.
      if (pactor == null)
         pactor = null;
      else
      {
         pactor.setPosition(x, y);
         group = com.sg.a.a.screen.SceneManager.getLayer(layer);
         group.addActor(pactor);

         // On GlowGroup layers every emitter of the effect is switched off additive blending.
         if (group instanceof GlowGroup)
         {
            ParticleEmitter emitter;

            for (Iterator<ParticleEmitter> it = pactor.getEffect().getEmitters().iterator(); it.hasNext();)
            {
               emitter = it.next();
               emitter.setAdditive(false);
            }
         }
      }
      return pactor;
   }

   public static void pulseActor(Actor actor)
   {
      // Clearing actions and scale first starts the endless swell from scale 1 with no older loops
      // stacked on the actor.
      resetActor(actor);
      actor.addAction(Actions.repeat(-1, TweenFactory.scaleTo(1.03f, 0.97f, 1f, TweenFactory.PING_PONG)));
   }

   public static void floatAndPulse(Actor actor, float originX, float originY)
   {
      actor.clearActions();
      actor.setOrigin(originX, originY);

      ScaleAction scaleDown = TweenFactory.scaleTo(1.0f, 0.8f, 0.5f, TweenFactory.PING_PONG);
      ParallelAction floatAndBounce = Actions.parallel(TweenFactory.moveTo(actor.getX(), actor.getY() - 15f, 0.7f, TweenFactory.PING_PONG), TweenFactory.scaleTo(0.93f, 1.05f, 0.7f, TweenFactory.PING_PONG));
      // Endless cycle: wait 0.8 s, ping-pong scale between 1.0 and 0.8 over 0.5 s, play the
      // countdown sound unless the timer is paused, then move toward 15 pixels lower in y while
      // scaling between 0.93 and 1.05 over 0.7 s.
      Action pulseLoop = Actions.repeat(-1, Actions.sequence(Actions.delay(0.8f), scaleDown, new CountdownSoundAction(), floatAndBounce));
      actor.addAction(pulseLoop);
   }

   public static void addPendingTask(Runnable task)
   {
      // A null task is stored as a NoopRunnable, so this queue holds no nulls.
      if (task == null)
         task = new NoopRunnable();
      pendingTasks.add(task);
   }

   public static void addTaskPair(Runnable mainTask, Runnable followTask)
   {
      // Both tasks must be non-null; the followTask check runs only after mainTask has already
      // been queued.
      if (mainTask == null)
         throw new IllegalStateException("Runnable is null.");

      mainTasks.add(mainTask);

      if (followTask == null)
         throw new IllegalStateException("Runnable is null.");

      followTasks.add(followTask);
   }

   public static void resetActor(Actor actor)
   {
      actor.clearActions();
      actor.setScale(1f);
   }

   public static boolean isActive()
   {
      return active;
   }

   public static void popIn(Actor actor)
   {
      actor.clearActions();
      actor.setScale(1f);
      actor.setRotation(0f);
      actor.addAction(repeatScale(1, 1.07f, 0.98f, TweenFactory.SPRING_FAST));
      actor.addAction(Actions.repeat(1, TweenFactory.rotateTo(7f, 1.0f, TweenFactory.SPRING_FAST)));
   }

   public static boolean activate()
   {
      active = true;
      return true;
   }

   public static void breathe(Actor actor)
   {
      actor.clearActions();
      actor.setScale(1f);
      actor.addAction(Actions.repeat(-1, TweenFactory.scaleTo(0.96f, 1.04f, 2.0f, TweenFactory.PING_PONG)));
   }

   public static boolean deactivate()
   {
      active = false;
      return false;
   }

   public static void clearPendingTasks()
   {
      pendingTasks.clear();
   }

   public static Runnable pollPendingTask()
   {
      Runnable task;

      // With two or more tasks the last one added is removed and returned. A single task is
      // returned but kept, so every later poll hands it out again. An empty queue yields a new
      // no-op.
      if (pendingTasks.size == 0)
         task = new NoopRunnable2();
      else if (pendingTasks.size == 1)
         task = (Runnable) pendingTasks.get(0);
      else
         task = (Runnable) pendingTasks.pop();
      return task;
   }

   public static void clearTaskPairs()
   {
      mainTasks.clear();
      followTasks.clear();
   }

   public static Runnable pollMainTask()
   {
      // pollMainTask and pollFollowTask each pop the most recently added entry of their own queue.
      return (mainTasks.size == 0 ? new NoopRunnable3() : (Runnable) mainTasks.pop());
   }

   public static Runnable pollFollowTask()
   {
      return (followTasks.size == 0 ? new NoopRunnable4() : (Runnable) followTasks.pop());
   }

}
