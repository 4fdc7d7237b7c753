/*
 * A pooled action that sends one ladybug sprite up from a cell and then waits for the spawned
 * ladybugs. On the first act it moves the sprite from the cell to y -100 in that column, waits a
 * second, and runs LadybugFlyRunnable. act then stays idle in state 1 until a runnable sets state
 * 2. After that it completes once duration seconds have passed.
 */
package com.sg.a.b.tween;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.sg.a.b.tween.TweenFactory.trigger;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;

public class EscapeAction extends PooledAction {
   protected int row;
   protected int column;
   int state;
   int value;
   protected String spriteName;
   protected int spawnCount;
   protected float elapsed = 0.0f;
   /**
    * This 0.3-second tail is counted only in state 2.
    */
   protected float duration = 0.3F;
   /**
    * These are the two start x values for spawned ladybugs; LadybugFlyRunnable picks either one
    * with even odds.
    */
   float startX = -40;
   float endX = 520;

   @Override
   public final boolean act(float delta) {
      boolean done = false;

      switch (state) {
         case 0:
            Actor sprite = AnimationActor.obtain("i006", spriteName, Hub.animationAtlas);
            MoveToAction toAction = moveTo(GameMap.cellCenterX(column), -100.0F, 1.0F, Interpolation.pow2In);
            TriggerAction trigger = trigger();
            RunnableAction runnable = run(new LadybugFlyRunnable(this));
            sprite.setPosition(GameMap.cellCenterX(column), GameMap.cellCenterY(row));
            // The sprite's trigger runs after LadybugFlyRunnable, which is the last step before
            // it.
            sprite.addAction(sequence(toAction, delay(1.0F), runnable, trigger));
            SceneManager.addToLayer(LayerKind.effect, sprite);
            state = 1;
            break;

         case 1:
            // State 2 is set either by LadybugFlyRunnable when it gets no tiles or by
            // TileRemoveRunnable after a tile is scored.
            break;

         case 2:
            elapsed += delta;
            if (elapsed >= duration) {
               done = true;
            }
            break;
      }

      return done;
   }

   @Override
   public void reset() {
      elapsed = 0.0F;
      state = 0;
   }
}
