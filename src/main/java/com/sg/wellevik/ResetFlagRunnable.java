/*
 * Runnable that sets the stored FruitTile's moving flag back to false when run.
 */
package com.sg.wellevik;

import com.sg.a.b.tile.FruitTile;

final class ResetFlagRunnable implements Runnable
{
   final GameMap board;
   final FruitTile piece;

   ResetFlagRunnable(GameMap map, FruitTile piece)
   {
      this.board = map;
      this.piece = piece;
   }

   @Override
   final public void run()
   {
      piece.moving = false;
   }
}
