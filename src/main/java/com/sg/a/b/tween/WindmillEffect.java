/*
 * Runs the windmill special as a state machine. State 0 shows an animation at the centre cell, and
 * state 9 waits for it to end, switches it to "g_1" and plays a sound. State 1 waits for the board
 * to stop animating, then chains three moves whose callbacks clear cells. State 3 activates the
 * collected tiles and ends the action. Set centerRow, centerCol and step before the first act;
 * CellClearTask and WindmillFinisher read and write step, state and affectedCells.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.sg.raltaria.AnimationActor;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.a.b.tile.BaseTile;
import java.util.Iterator;

public class WindmillEffect extends PooledAction {
   int centerRow = 0;
   int centerCol = 0;
   int state = 0;
   int step = 0;
   AnimationActor effect;
   /**
    * Tiles exploded by CellClearTask, kept for activation in state 3.
    */
   Array affectedCells = new Array(0);

   @Override
   public final boolean act(float delta) {
      switch(this.state) {
      case 0:
         this.effect = AnimationActor.obtain("i008", "g_0", Hub.effectAtlas);
         this.effect.setPosition(GameMap.cellCenterX(this.centerCol), GameMap.cellCenterY(this.centerRow));
         SceneManager.addToLayer(LayerKind.effect, this.effect);
         this.state = 9;
         break;
      case 1:
         if(!GameMap.hasAnimating()) {
            // steps below 2 move along the row, the others along the column
            int rowStep = -1;
            int colStep;
            // Step 0 gives colStep -1, step 1 gives colStep 1, step 2 gives rowStep -1, and any
            // other step gives rowStep 1.
            if(this.step < 2) {
               if(this.step != 0) {
                  rowStep = 1;
               }

               colStep = rowStep;
               rowStep = 0;
            } else {
               if(this.step != 2) {
                  rowStep = 1;
               }

               colStep = 0;
            }

            SequenceAction sequence = Actions.sequence();

            // Distance 0 is included, so the centre cell is cleared first. For example, centre
            // (4,4) with step 1 targets (4,4), (4,5) and (4,6), 0.5 s apart. CellClearTask skips
            // off-board cells.
            for(int distance = 0; distance <= 2; ++distance) {
               int row = this.centerRow + rowStep * distance;
               int col = this.centerCol + colStep * distance;
               MoveAction move = TweenFactory.moveTo(GameMap.cellCenterX(col), GameMap.cellCenterY(row), 0.5F);
               // The callback runs when each move finishes, so each cell is cleared as the effect
               // reaches it.
               move.setCallback(new CellClearTask(this, row, col));
               sequence.addAction(move);
            }

            // This runs after the last move and sets state 3, so the next act activates the
            // collected tiles.
            sequence.addAction(Actions.run(new WindmillFinisher(this)));
            sequence.addAction(TweenFactory.trigger());
            this.effect.addAction(sequence);
            // State 2 has no case, so act returns false until WindmillFinisher sets state 3.
            this.state = 2;
         }
         break;
      case 3:
         // Only tiles recorded by CellClearTask are activated. Returning true ends the action.
         Iterator iterator = this.affectedCells.iterator();

         while(iterator.hasNext()) {
            ((BaseTile)iterator.next()).activate();
         }

         return true;
      case 9:
         // Checks the state-0 animation before moving on; until it is finished, act returns false.
         if(this.effect.isFinished()) {
            this.effect.setAnimationName("g_1");
            SoundManager.playSound("windmill.ogg");
            this.state = 1;
         }
         break;
      default:
         break;
      }

      return false;
   }

   @Override
   public void reset() {
      this.state = 0;
      this.effect = null;
      this.affectedCells.clear();
   }
}
