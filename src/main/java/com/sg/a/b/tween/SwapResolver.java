/*
 * canSwap reports whether two special tiles may combine. swap chooses an effect from the sorted
 * kind pair, with kind 6 taking precedence, and queues it on GameMap while shrinking or removing
 * the tiles. For a handled pair, swap then finishes the swap, reports both original kinds to Hub
 * and pushes both tiles' neighbours. lastSwapped keeps the first tile of the latest swap made
 * outside tutorial mode.
 */
package com.sg.a.b.tween;

import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;

/**
 * Resolves a swap of two special tiles according to their kind pair. The kind here is the
 * special class in FruitTile.moves (1 plain, 2 stripe, 3 bomb, 4 colour bomb, 6 windmill), not
 * the colour in kind.
 */
public final class SwapResolver {
   private static FruitTile lastSwapped;

   // kind 6 pairs with anything; otherwise only a fixed set of kind pairs is accepted
   public static boolean canSwap(FruitTile first, FruitTile second) {
      boolean combinable = true;
      if(first.moves != 6 && second.moves != 6) {
         int low = first.moves;
         int high = second.moves;
         if(low > high) {
            low = second.moves;
            high = first.moves;
         }

         // The accepted pairs are (1,4), (2,2), (2,3), (2,4), (3,3), (3,4), (4,4) and (4,5). Every
         // other pair gives false. For example, (1,2) and (1,1) are refused.
         if((low != 1 || high != 4) && (low != 2 || high != 2) && (low != 2 || high != 3) && (low != 2 || high != 4)) {
            if(low == 2 && high == 5) {
               combinable = false;
            } else if((low != 3 || high != 3) && (low != 3 || high != 4)) {
               if(low == 3 && high == 5) {
                  combinable = false;
               } else if((low != 4 || high != 4) && (low != 4 || high != 5)) {
                  combinable = false;
               }
            }
         }
      }

      return combinable;
   }

   public static boolean swap(FruitTile first, FruitTile second) {
      boolean swapped = false;
      // Kinds reach placeItem in caller order, not sorted.
      int firstKind = first.moves;
      int secondKind = second.moves;
      // In tutorial mode nothing happens, swap returns false and lastSwapped is not updated.
      if(!GameMap.tutorialMode) {
         lastSwapped = first;
         boolean handled = true;
         // When both kinds are 6, first is treated as the special tile.
         if(first.moves == 6) {
            resolveSpecial(first, second);
         } else if(second.moves == 6) {
            resolveSpecial(second, first);
         } else {
            int low = first.moves;
            int high = second.moves;
            FruitTile highTile;
            FruitTile lowTile;
            // After sorting, low ≤ high. With equal kinds, lowTile is first and highTile is
            // second.
            if(low > high) {
               low = second.moves;
               high = first.moves;
               highTile = first;
               lowTile = second;
            } else {
               highTile = second;
               lowTile = first;
            }

            if(low == 1 && high == 4) {
               GameMap.addEffect(EffectFactory.createSpreadEffect(highTile, lowTile));
            } else if(low == 2 && high == 2) {
               // Position and colour are read before shrinkOut.
               int row = lowTile.row;
               int col = lowTile.col;
               int state = lowTile.kind;
               GameMap.addEffect(EffectFactory.createCrossEffect(row, col, state));
               GameMap.addEffect(EffectFactory.createColumnEffect(row, col, state));
               lowTile.shrinkOut();
               highTile.shrinkOut();
            } else if(low == 2 && high == 3) {
               // This case is centred on lastSwapped, which is first, rather than on the sorted
               // tile. The spans clamp a 3x3 window to the board. For example, row 0 gives top 0
               // and rowSpan 2. The spans are only printed.
               int row = lastSwapped.row;
               int col = lastSwapped.col;
               int state = lastSwapped.kind;
               int top = Math.max(0, row - 1);
               int rowSpan = Math.min(9, row + 2) - top;
               int left = Math.max(0, col - 1);
               int colSpan = Math.min(9, col + 2) - left;
               System.err.println("SwapListeners.swap23() hleng" + rowSpan + " : vleng" + colSpan);
               lowTile.shrinkOut();
               highTile.shrinkOut();
               GameMap.addEffect(EffectFactory.createBlastEffect(row, col, state));
            } else if(low == 2 && high == 4) {
               GameMap.addEffect(EffectFactory.createSwapEffectLines(highTile, lowTile));
            } else if(low == 2 && high == 5) {
               // Pair (2,5), pair (3,5) and any unlisted pair leave handled false. Then no effect
               // is queued, finishSwap and placeItem are not called, and swap returns false.
               // lastSwapped has already been set at this point.
               handled = false;
            } else if(low == 3 && high == 3) {
               GameMap.addEffect(EffectFactory.createPointEffect(lowTile.row, lowTile.col));
               highTile.shrinkOut();
               lowTile.shrinkOut();
            } else if(low == 3 && high == 4) {
               GameMap.addEffect(EffectFactory.createPairEffect((BaseTile)highTile, lowTile));
            } else if(low == 3 && high == 5) {
               handled = false;
            } else if(low == 4 && high == 4) {
               int row = lowTile.row;
               int col = lowTile.col;
               lowTile.shrinkOut();
               highTile.shrinkOut();
               GameMap.addEffect(EffectFactory.createRowEffect(row, col));
            } else if(low == 4 && high == 5) {
               // Same lines effect as (2,4), but with the tiles passed the other way round: the
               // kind-4 tile first.
               GameMap.addEffect(EffectFactory.createSwapEffectLines(lowTile, highTile));
            } else {
               handled = false;
            }
         }

         // Only handled pairs finish the swap. placeItem always receives first as its tile,
         // whichever tile the effect used.
         if(handled) {
            GameMap.finishSwap();
            Hub.placeItem(firstKind, secondKind, first);
            first.pushNeighbour();
            second.pushNeighbour();
            swapped = true;
         }
      }

      return swapped;
   }

   private static void resolveSpecial(FruitTile special, FruitTile other) {
      // The direction defaults to 0, or 1 when special lies to the right of other. A row
      // difference overrides it: 2 when other is in a higher row number, 3 when lower. Only
      // special is removed; other stays on the grid.
      int direction = special.col > other.col ? 1 : 0;
      if(special.row < other.row) {
         direction = 2;
      }

      if(special.row > other.row) {
         direction = 3;
      }

      GameMap.addEffect(EffectFactory.createBurst(special.row, special.col, direction));
      special.removeFromGrid();
   }
}
