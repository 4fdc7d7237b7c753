/*
 * Runs for the overlay's lifetime. Each time its timer passes 1.5 seconds, it replaces one to four
 * of its four particle slots with new "paimingup1" bursts at random screen positions, and their
 * appearance is staggered.
 */
package com.sg.privevex;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.Hub;

final class EffectSpawnAction extends Action {
   final RankingUp owner;
   private float elapsed = 0.0F;
   final ParticleActor[] bitmaps;

   EffectSpawnAction(RankingUp owner, ParticleActor[] bitmaps) {
      this.owner = owner;
      this.bitmaps = bitmaps;
   }

   @Override
   public final boolean act(float delta) {
      // The elapsed time is added after this check, so a burst fires once the summed deltas pass
      // 1.5 s. Slots at or above count keep their old effect.
      if(this.elapsed > 1.5F) {
         int count = MathUtils.random(1, 4);

         for(int index = 0; index < count; ++index) {
            // Slots are null until first filled; an old particle is released and detached before
            // its slot is reused.
            if(this.bitmaps[index] != null) {
               this.bitmaps[index].release();
               this.bitmaps[index].remove();
            }

            this.bitmaps[index] = ParticleActor.obtain("paimingup1", Hub.effectAtlas);
            this.bitmaps[index].setPosition(MathUtils.random(60, 400), MathUtils.random(80, 700));
            this.bitmaps[index].setVisible(false);
            SceneManager.addToLayer(LayerKind.top, this.bitmaps[index]);
            // Each burst is revealed 0.2 s after the previous one, so index 3 shows after 0.6 s.
            DelayAction delay = Actions.delay(index * 0.2F);
            VisibleAction reveal = Actions.visible(true);
            this.bitmaps[index].addAction(Actions.sequence(delay, reveal));
         }

         this.elapsed = 0.0F;
      }

      this.elapsed += delta;
      return false;
   }
}
