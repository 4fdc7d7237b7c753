/*
 * Animates bossActor off the board. The actor is placed 25 pixels right of its cell's center x on
 * the ui layer. It moves 100 pixels lower in y over 0.5 s, waits 1 s, then travels to y=900 over
 * 1.1 s on a cubic ease-in.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class MoveOutRunnable implements Runnable
{

   final GameMap owner;

   MoveOutRunnable(GameMap map)
   {
      this.owner = map;
   }

   @Override
   final public void run()
   {
      owner.bossActor.setPosition(GameMap.cellCenterX(owner.bossCol) + 25f, GameMap.cellCenterY(owner.bossRow));
      SceneManager.addToLayer(LayerKind.ui, owner.bossActor);
      MoveToAction moveUp = Actions.moveTo(GameMap.cellCenterX(owner.bossCol) + 25f, GameMap.cellCenterY(owner.bossRow) - 100f, 0.5f);
      DelayAction delay = Actions.delay(1f);
      MoveToAction moveAction = Actions.moveTo(GameMap.cellCenterX(owner.bossCol) + 25f, 900f, 1.1f, new CubicInterpolation(this));
      // The final removeActor step takes the actor off the ui layer once the travel ends.
      owner.bossActor.addAction(Actions.sequence(moveUp, delay, moveAction, Actions.removeActor()));
   }
}
