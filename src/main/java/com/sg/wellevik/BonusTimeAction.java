/*
 * One-shot action that spawns the bonustime01 particle effect from the shared effect atlas at
 * (240, 424) on the effect layer, then finishes.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class BonusTimeAction extends Action
{

   final GameMap board;

   BonusTimeAction(GameMap map)
   {
      this.board = map;
   }

   @Override
   final public boolean act(float delta)
   {
      ParticleActor bonustime = ParticleActor.obtain("bonustime01", Hub.effectAtlas);
      bonustime.setPosition(240f, 424f);
      SceneManager.addToLayer(LayerKind.effect, bonustime);
      return true;
   }
}
