package com.sg.wellevik;

import com.sg.a.a.screen.PopupCallback;
import com.sg.a.b.tile.FruitTile;

/**
 * Popup close handler whose type picks the follow-up. onShow always unpauses. onHide then
 * checks for game over or resolves the tile.
 */
final class StateCallback implements PopupCallback
{
   final GameMap board;
   final int type;
   final FruitTile piece;
   final boolean resumeFlag;

   StateCallback(GameMap map, int state, FruitTile piece, boolean resume)
   {
      this.board = map;
      this.type = state;
      this.piece = piece;
      this.resumeFlag = resume;
   }

   @Override
   final public void onShow()
   {
      switch (type)
      {
         // Type 1 counts the continue in turnCount. Types 3 to 5 refresh hints. Type 2 only
         // unpauses.
         case 1:
            Hub.turnCount++;
            break;

         case 3:
         case 4:
         case 5:
            board.refreshHints();
      }

      Hub.timerPaused = false;
   }

   @Override
   final public void onHide()
   {
      switch (type)
      {
         case 1:
         case 2:
            GameMap.checkGameOver();
            break;

         case 3:
            GameMap.showBonusIcon(board, piece);
            break;

         case 4:
         case 5:
            // For types 4 and 5, resumeFlag chooses a game-over check instead of resolving the
            // tile.
            if (resumeFlag)
               GameMap.checkGameOver();
            else
               GameMap.showBonusIcon(board, piece);
            break;
      }
   }
}
