package com.sg.wellevik;

import com.sg.a.a.screen.PopupCallback;
import com.sg.a.b.tile.FruitTile;

/**
 * Popup close handler whose type picks the follow-up. onClose always unpauses. afterClose then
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
   final public void onClose()
   {
      switch (type)
      {
         // Type 1 adds a reward and shows its icon. Types 3 to 5 refresh hints. Type 2 only
         // unpauses.
         case 1:
            Hub.rewardCount++;
            Hub.screen.rewardIcon.setVisible(true);
            break;

         case 3:
         case 4:
         case 5:
            board.refreshHints();
      }

      Hub.paused = false;
   }

   @Override
   final public void afterClose()
   {
      switch (type)
      {
         case 1:
         case 2:
            GameMap.checkGameOver();
            break;

         case 3:
            GameMap.resolveTile(board, piece);
            break;

         case 4:
         case 5:
            // For types 4 and 5, resumeFlag chooses a game-over check instead of resolving the
            // tile.
            if (resumeFlag)
               GameMap.checkGameOver();
            else
               GameMap.resolveTile(board, piece);
            break;
      }
   }
}
