/*
 * Turns touches on a board of 50-pixel cells into tile selection and swaps on a GameMap. A press
 * while the map is idle records the touched cell in the board's lastRow and lastCol. The press
 * then picks a focus tile, re-taps the focus tile (which pauses specials), or tries a swap between
 * the focus tile and the new cell. A drag that follows the press tries one swap from the recorded
 * cell to the cell under the pointer, and the dragged flag limits each press to one such swap.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class BoardTouchListener extends InputListener
{

   final GameMap board;

   /**
    * Set once a drag swap succeeds so later drag events of the same press try nothing more.
    */
   boolean dragged = false;

   BoardTouchListener(GameMap map)
   {
      this.board = map;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
   {
      boolean approved = false;
      if (GameMap.isIdle())
      {
         // Cells are 50 pixels square, so a touch at x=120, y=260 maps to column 2, row 5.
         board.lastRow = (int) (y / 50f);
         board.lastCol = (int) (x / 50f);

         if (board.focusTile == null)
            board.focusTile = GameMap.getCandy(board.lastRow, board.lastCol);
         else
         {
            boolean sameSelected = board.focusTile.row == board.lastRow && board.focusTile.col == board.lastCol;
            if (sameSelected)
            {
               board.pauseSpecials();
            }
            else
            {
               board.focusTile.setHighlighted(false);
               boolean swapApproved = board.trySwap(board.focusTile.row, board.focusTile.col, board.lastRow, board.lastCol);
               if (swapApproved)
               {
                  board.pauseSpecials();
                  board.focusTile = null;
                  // Returning false declines the press, so this listener gets no drag events for
                  // it and the swap cannot be repeated by dragging.
                  return false;
               }
               // A refused swap moves the selection to the newly touched cell instead.
               board.focusTile = GameMap.getCandy(board.lastRow, board.lastCol);
            }
         }

         if (board.focusTile != null)
            board.focusTile.setHighlighted(true);

         // Cleared on every accepted press so the drag that follows may try its one swap.
         dragged = false;
         approved = true;
      }
      return approved;
   }

   @Override
   public final void touchDragged(InputEvent event, float x, float y, int pointer)
   {
      if (!dragged)
         if ((x >= 0f) && (x < 450f) && (y >= 0f) && (y < 450f))
         {
            int newRow = (int) (y / 50f);
            int newCol = (int) (x / 50f);
            boolean swapApproved = board.trySwap(board.lastRow, board.lastCol, newRow, newCol);
            if (swapApproved)
            {
               dragged = true;
               board.pauseSpecials();

               if (board.focusTile != null)
               {
                  board.focusTile.setHighlighted(false);
                  board.focusTile = null;
               }
            }
         }
   }
}
