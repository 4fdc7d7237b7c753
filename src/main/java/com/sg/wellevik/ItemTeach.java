/*
 * Prepares the board for the item-teaching steps at progress stages 8, 15 and 19 by making sure
 * the taught tile sits at a fixed cell of the 9 by 9 grid. initItem scans for the tile and either
 * accepts it at its target cell or replaces it where it lies, and it acts on the target cell when
 * the tile was not found there. placeTeachItem chooses which ordinary tile fills a vacated cell.
 * playItemEffect maps a level number to a three-digit UI name and starts or stops that UI on the
 * RewardHub session.
 */
package com.sg.wellevik;

import com.sg.a.a.screen.RewardHub;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.a.b.tile.FruitTile;
import com.sg.a.b.tween.BombRules;

public final class ItemTeach {
   public static int initItem() {
      // Stays true until the teaching item is found at its target cell.
      boolean notInPlace = true;
      System.out.println("ItemTeach.initItem()::::::::" + GameRecord.progress);
      // Only progress values 8, 15 and 19 change the board, and every other value leaves it as it
      // is.
      switch(GameRecord.progress) {
      case 8: {
         for(int row = 0; row < 9; ++row) {
            for(int col = 0; col < 9; ++col) {
               FruitTile tile = GameMap.getCandy(row, col);
               if(tile != null && tile.tileType == 5) {
                  System.out.println("ItemTeach.initItem() row" + tile.row + " : col" + tile.col);
                  // If the tile sits anywhere other than row 2, column 3, it is re-initialized in
                  // place as a plain tile of its own kind.
                  if(tile.row == 2 && tile.col == 3) {
                     notInPlace = false;
                  } else {
                     int tileRow = tile.row;
                     int tileCol = tile.col;
                     int kind = tile.kind;
                     tile.init(GameData.tiles[kind - 1], GameMap.tiles[4], tileRow, tileCol);
                  }
                  // The break stops scanning the current row once a match has been handled.
                  break;
               }
            }
         }

         // When no matching tile was at row 2, column 3, the tile at that cell, if any, is passed
         // to explodeFarBomb.
         if(notInPlace) {
            FruitTile bomb = GameMap.getCandy(2, 3);
            if(bomb != null) {
               BombRules.explodeFarBomb(bomb);
            }
         }
         break;
      }
      case 15: {
         for(int row = 0; row < 9; ++row) {
            for(int col = 0; col < 9; ++col) {
               FruitTile tile = GameMap.getCandy(row, col);
               if(tile != null && tile.typeId == 53) {
                  System.out.println("ItemTeach.initItem() row" + tile.row + " : col" + tile.col);
                  if(tile.row == 4 && tile.col == 4) {
                     notInPlace = false;
                  } else {
                     // A misplaced item is removed, and its cell gets an ordinary tile chosen by
                     // placeTeachItem.
                     tile.removeFromGrid();
                     placeTeachItem(row, col);
                  }
                  break;
               }
            }
         }

         FruitTile target = GameMap.getCandy(4, 4);
         // The item is created at row 4, column 4 only if a tile occupies that cell to be
         // replaced.
         if(notInPlace && target != null) {
            target.removeFromGrid();
            GameMap.createTile(53, 4, 4, 4);
         }
         break;
      }
      case 19: {
         for(int row = 0; row < 9; ++row) {
            for(int col = 0; col < 9; ++col) {
               FruitTile tile = GameMap.getCandy(row, col);
               if(tile != null && tile.typeId == 54) {
                  System.out.println("ItemTeach.initItem() row" + tile.row + " : col" + tile.col);
                  if(tile.row == 3 && tile.col == 3) {
                     notInPlace = false;
                  } else {
                     tile.removeFromGrid();
                     placeTeachItem(row, col);
                  }
                  break;
               }
            }
         }

         FruitTile target = GameMap.getCandy(3, 3);
         if(notInPlace && target != null) {
            target.removeFromGrid();
            GameMap.createTile(54, 4, 3, 3);
         }
         break;
      }
      default:
         break;
      }

      // The return value is always 0.
      return 0;
   }

   public static void playItemEffect(int level, boolean show) {
      String uiName = "000";
      boolean match = true;
      // Level numbers that are not listed, such as 7, 11 or 12, set match to false and trigger
      // nothing, and the names run in sequence, so level 8 maps to "007".
      switch(level) {
      case 0:
         uiName = "000";
         break;
      case 1:
         uiName = "001";
         break;
      case 2:
         uiName = "002";
         break;
      case 3:
         uiName = "003";
         break;
      case 4:
         uiName = "004";
         break;
      case 5:
         uiName = "005";
         break;
      case 6:
         uiName = "006";
         break;
      case 8:
         uiName = "007";
         break;
      case 9:
         uiName = "008";
         break;
      case 10:
         uiName = "009";
         break;
      case 13:
         uiName = "010";
         break;
      case 15:
         uiName = "011";
         break;
      case 17:
         uiName = "012";
         break;
      case 19:
         uiName = "013";
         break;
      case 20:
         uiName = "014";
         break;
      default:
         match = false;
      }

      if(match) {
         if(show) {
            RewardHub.getSession().onStart(uiName);
         } else {
            RewardHub.getSession().onStop(uiName);
         }
      }

   }

   private static boolean placeTeachItem(int row, int col) {
      boolean ret = true;

      // Tries tile kinds from 1 up to the level's reward value and spawns the first kind whose
      // placement at this cell gives no line, passing i - 1 to spawnTile. For example, if kind 1
      // would give a line but kind 2 would not, spawnTile gets 1.
      for(int i = 1; i <= Hub.level.reward; ++i) {
         GameMap map = GameMap.instance;
         if(!GameMap.hasLineAt(row, col, i)) {
            GameMap.spawnTile(i - 1, 4, row, col);
            return ret;
         }
      }

      // Returns false when every kind up to the limit would give a line, and leaves the cell
      // empty.
      ret = false;
      return ret;
   }
}
