/*
 * A one-shot 5x5 blast. On its first act it passes every on-board cell within two rows and two
 * columns of (row, col), except the centre, to EffectFactory.hitCell. It then adds an enlarged
 * particle effect over the centre cell and plays the blast sound. After that it returns false
 * until delay seconds of deltas have added up. Set row and col before the first act.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.particle.ParticleGroup;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;

public class BigBombBlast extends PooledAction {
   private float delay = 0.5F;
   private float elapsed = 0.0F;
   int row;
   int col;

   @Override
   public final boolean act(float delta) {
      boolean done = true;
      if(!this.initialized) {
         this.initialized = true;

         // The board is 9x9. A row below 0 is skipped, and a row at 9 or more ends the loop
         // because the later offsets are larger. For example, row 7 hits rows 5 to 8.
         for(int rowOffset = -2; rowOffset <= 2; ++rowOffset) {
            if(this.row + rowOffset >= 0) {
               if(this.row + rowOffset >= 9) {
                  break;
               }

               for(int colOffset = -2; colOffset <= 2; ++colOffset) {
                  // The centre cell, offset (0, 0), is left out. Columns follow the same bounds
                  // rule as rows.
                  if((rowOffset != 0 || colOffset != 0) && this.col + colOffset >= 0) {
                     if(this.col + colOffset >= 9) {
                        break;
                     }

                     EffectFactory.hitCell(this.row + rowOffset, this.col + colOffset);
                  }
               }
            }
         }

         // The cell origin is moved by the map's position and by 25 on each axis. The particle
         // position uses the same formula as the label in BombExplosion.
         float x = GameMap.instance.getX() + (float)GameMap.cellOrigin(this.col) + 25.0F;
         float y = GameMap.instance.getY() + (float)GameMap.cellOriginOffset(this.row) + 25.0F;
         Actor particles = ParticleGroup.obtain("wuwuxiaochu1", Hub.effectAtlas);
         particles.setPosition(x, y);
         particles.setScale(1.5F);
         SceneManager.addToLayer(LayerKind.effect, particles);
         SoundManager.playSound("33bombdie.ogg");
      }

      // The first frame's delta counts too. With delay 0.5 and 0.016 s frames, elapsed first
      // reaches 0.5 on about the 32nd act.
      this.elapsed += delta;
      if(this.elapsed < this.delay) {
         done = false;
      }

      return done;
   }

   @Override
   public void reset() {
      this.elapsed = 0.0F;
   }
}
