/*
 * A pooled action, advanced one phase per act call, that flies a label to each chosen cell and
 * then passes that tile to BombRules. Phase 0 schedules every label's animation at once. Phase 1
 * waits until GameMap.hasAnimating is false, phase 2 waits 0.5 seconds, phase 3 passes straight
 * on, and phase 4 reports done after duration seconds. EffectFactory.createColorCascade fills
 * cells before the first act, and reset empties it when the instance goes back to the pool.
 */
package com.sg.a.b.tween;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.particle.ParticleActor;
import com.sg.wellevik.GameMap;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;

public class ColorCascadeAction extends PooledAction {
   private int phase;
   /**
    * These are the tiles to animate, filled from outside before phase 0. Phase 0 casts each one to
    * FruitTile.
    */
   Array cells = new Array(0);
   private float elapsed = 0.0F;
   /**
    * This is how long phase 4 runs before act returns true. reset does not change it.
    */
   private float duration = 1.0F;

   @Override
   public final boolean act(float delta) {
      boolean done = false;

      switch (phase) {
         case 0:
            float d = 0.2F;
            for (BaseTile cell : (Iterable<BaseTile>) cells) {
               final FruitTile tile = (FruitTile) cell;
               // The tile is flagged moving, so the EffectFactory scans that test moving pass over
               // it until TileResetRunnable clears the flag.
               tile.moving = true;
               // Each label starts hidden at the screen point (95, 80).
               final ParticleActor label = EffectFactory.createLabel(95.0F, 80.0F, "colors");
               label.setVisible(false);
               // d rises before each use, so the labels are staggered by 0.2 seconds. The first
               // waits 0.4 seconds, the second 0.6, and so on.
               d += 0.2F;
               DelayAction delay1 = delay(d);
               RunnableAction inc = run(new CounterDecrementRunnable(this));
               MoveToAction move = moveTo(GameMap.cellCenterX(cell.col), GameMap.cellCenterY(cell.row), 0.8F);
               DelayAction delay = delay(0.5F);
               RunnableAction spray = run(new TileResetRunnable(this, label, tile));
               // For each label, the chain waits, decrements Hub.maxStep, and flies to the cell
               // over 0.8 seconds, turning visible after 0.04 seconds. It then runs
               // TileResetRunnable.
               label.addAction(sequence(delay1, inc, parallel(move, sequence(delay(0.04F), visible(true))), spray));
            }
            phase = 1;
            break;

         case 1:
            if (!GameMap.hasAnimating()) {
               phase = 2;
            }
            break;

         case 2:
            elapsed += delta;
            if (elapsed >= 0.5F) {
               elapsed = 0.0F;
               phase = 3;
            }
            break;

         case 3:
            phase = 4;
            break;

         case 4:
            elapsed += delta;
            // elapsed was set back to 0 when phase 2 ended, so here it measures only time spent in
            // phase 4.
            done = elapsed >= duration;
            break;
      }
      return done;
   }

   @Override
   public void reset() {
      phase = 0;
      elapsed = 0.0F;
      cells.clear();
   }
}
