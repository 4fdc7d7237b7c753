/*
 * Ends the round: zeroes Hub.step, sets the GameMap state to gameOver, runs the game-over check,
 * then removes the given actor from its parent.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class GameOverRunnable implements Runnable
{
   final GameMap board;
   final Actor actor;

   GameOverRunnable(GameMap map, Actor focusActor)
   {
      this.board = map;
      this.actor = focusActor;
   }

   @Override
   final public void run()
   {
      Hub.step = 0;
      GameMap.setState(GameState.gameOver);
      GameMap.checkGameOver();
      actor.remove();
   }
}
