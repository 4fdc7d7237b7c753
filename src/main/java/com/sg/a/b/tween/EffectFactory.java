/*
 * Builds the pooled board effects that the tile visitors and other actions queue on GameMap, and
 * holds the shared hit and scoring helpers. Each create method takes an instance through obtain,
 * which also hands the instance its pool, and then fills its fields. Many create methods also lock
 * cells, flag tiles as moving or locked, or shrink source tiles, so that later scans skip those
 * tiles. Board scans walk the fixed 9 by 9 grid row by row. The hit and score helpers activate a
 * tile and add the returned score to Hub at that cell's position.
 */
package com.sg.a.b.tween;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.sg.a.a.particle.ParticleActor;
import com.sg.a.a.screen.LayerKind;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;

public final class EffectFactory {
   /**
    * This scratch list is shared by every createColorCascade call and is cleared at the start of
    * each call.
    */
   static private Array tileBuffer = new Array(0);

   public static ParticleActor createLabel(float x, float y, String label) {
      // Builds a named particle effect from the effect atlas on the top layer at (x, y).
      // ColorCascadeAction uses it for its flying labels.
      return Effects.createEffect(label, Hub.effectAtlas, LayerKind.top, x, y);
   }

   public static LadybugSpawnEffect createWave(int count) {
      LadybugSpawnEffect effect = (LadybugSpawnEffect) obtain(LadybugSpawnEffect.class);
      // limit is three times count; for example, count 4 gives 12. The colour count below comes
      // from the level reward, not from count.
      effect.limit = count * 3;
      int ids[] = new int[] {1, 4, 7, 10, 13, 16};
      // The colour count must be 0 to 6. A larger value makes arraycopy throw, and a negative one
      // fails at array creation.
      effect.count = Hub.level.reward;
      effect.ids = new int[effect.count];
      // The first reward entries of the table are copied; for example, a reward of 3 gives ids {1,
      // 4, 7}.
      System.arraycopy(ids, 0, effect.ids, 0, effect.count);
      return effect;
   }

   public static ChainLineEffect createGroupEffect(BaseTile source, int v) {
      source.shrinkOut();
      // The source cell is locked before the scan. Each gathered tile is flagged moving, so later
      // scans here that test moving pass over it.
      GameMap.lockCell(source.row, source.col);
      ChainLineEffect effect = (ChainLineEffect) obtain(ChainLineEffect.class);

      effect.origin = source;
      effect.startRow = source.row;
      effect.startCol = source.col;
      effect.stepIndex = v;

      for (int row = 0; row < 9; row++) {
         for (int col = 0; col < 9; col++) {
            FruitTile tile = GameMap.getCandy(row, col);
            // This scan also skips busy tiles, which the pair and spread scans do not check.
            if (tile != null && tile.kind == v && !tile.moving && !tile.isBusy) {
               effect.tiles.add(tile);
               tile.moving = true;
            }
         }
      }

      return effect;
   }

   /**
    * The source is only marked removed, while the target shrinks out. Both cells are locked before
    * the colour scan.
    */
   public static ChainLineEffect createPairEffect(BaseTile source, FruitTile target) {
      source.removed = true;
      target.shrinkOut();
      GameMap.lockCell(source.row, source.col);
      GameMap.lockCell(target.row, target.col);
      ChainLineEffect effect = (ChainLineEffect) obtain(ChainLineEffect.class);
      effect.origin = source;
      effect.target = target;
      effect.startRow = source.row;
      effect.startCol = source.col;
      effect.endRow = target.row;
      effect.endCol = target.col;
      // The colour to gather comes from the target, not the source.
      effect.stepIndex = target.kind;
      for (int row = 0; row < 9; row++) {
         for (int col = 0; col < 9; col++) {
            FruitTile cell = GameMap.getCandy(row, col);
            if (cell != null && cell.kind == target.kind && !cell.moving) {
               cell.moving = true;
               effect.tiles.add(cell);
            }
         }
      }
      return effect;
   }

   public static SingleTileEffect createHitEffect(BaseTile target) {
      SingleTileEffect effect = (SingleTileEffect) obtain(SingleTileEffect.class);
      effect.tile = target;
      return effect;
   }

   public static ColourLineSweepEffect createSwapEffectLines(FruitTile heroA, FruitTile heroB) {
      heroA.shrinkOut();
      heroB.shrinkOut();
      GameMap.lockCell(heroA.row, heroA.col);
      GameMap.lockCell(heroB.row, heroB.col);
      ColourLineSweepEffect effect = (ColourLineSweepEffect) obtain(ColourLineSweepEffect.class);
      // heroA gives the start cell. heroB gives the end cell and the colour that is swept.
      effect.row = heroA.row;
      effect.col = heroA.col;
      effect.source = heroA;
      effect.partner = heroB;
      effect.targetRow = heroB.row;
      effect.targetCol = heroB.col;
      int colour = heroB.kind;
      // The list is cleared before filling, so it holds only this scan's matches.
      effect.lines.clear();
      for (int i = 0; i < 9; i++) {
         for (int j = 0; j < 9; j++) {
            final FruitTile tile = GameMap.getCandy(i, j);
            // Matches are chosen through GameMap.isMovable instead of the moving flag, and they
            // are flagged isLocked rather than moving.
            if (tile != null && tile.kind == colour && GameMap.isMovable(tile)) {
               effect.lines.add(tile);
               tile.isLocked = true;
            }
         }
      }
      return effect;
   }

   public static BombEffect createChain(Array tiles, FruitTile triggered, int colorCode) {
      BombEffect chain = (BombEffect) obtain(BombEffect.class);
      // Adds every given tile to the chain's own list. The colour code is kept as bombCount.
      chain.tiles.addAll(tiles);
      chain.origin = triggered;
      chain.bombCount = colorCode;
      return chain;
   }

   private static PooledAction obtain(Class type) {
      // Pools.get returns one shared libGDX pool per class. The instance is handed that same pool
      // so it can be returned to it later.
      Pool pool = Pools.get(type);
      PooledAction effect = (PooledAction) pool.obtain();
      effect.setPool(pool);
      return effect;
   }

   public static WindmillEffect createBurst(int row, int col, int kind) {
      WindmillEffect burst = (WindmillEffect) obtain(WindmillEffect.class);
      burst.centerRow = row;
      burst.centerCol = col;
      burst.step = kind;
      // The burst starts in state 0 on every call, whatever state a reused pooled instance held
      // before.
      burst.state = 0;
      return burst;
   }

   public static BombExplosion createFlashEffect(int row, int col, int idx, boolean leaf) {
      BombExplosion explosion = (BombExplosion) obtain(BombExplosion.class);
      explosion.row = row;
      explosion.col = col;
      explosion.level = idx;
      explosion.detonate = leaf;
      return explosion;
   }

   public static BigBombBlast createPointEffect(int row, int col) {
      BigBombBlast blast = (BigBombBlast) obtain(BigBombBlast.class);
      blast.row = row;
      blast.col = col;
      return blast;
   }

   static void scoreCandy(FruitTile candy) {
      if (candy != null) {
         int col = candy.col;
         int row = candy.row;
         // Row and column are read before eatAndFall runs. Its return value is added as a bonus at
         // the cell's origin and row offset.
         Hub.addBonusSilently(candy.eatAndFall(), GameMap.cellOrigin(col), GameMap.cellOriginOffset(row));
      }
   }

   public static EscapeAction createEscapeAction(int row, int col, int type) {
      String[] names = new String[] {"g_1", "g_4", "g_7", "g_10", "g_13", "g_16"};
      EscapeAction action = (EscapeAction) obtain(EscapeAction.class);
      action.row = row;
      action.column = col;
      action.value = type;
      // LadybugFlyRunnable later asks BombRules for this many target tiles.
      action.spawnCount = 3;
      // type must be 1 to 6. For example, type 2 picks the second name, while 0 or 7 throws
      // ArrayIndexOutOfBoundsException.
      action.spriteName = names[type - 1];
      return action;
   }

   public static ColorCascadeAction createColorCascade(int steps) {
      ColorCascadeAction action = (ColorCascadeAction) obtain(ColorCascadeAction.class);
      tileBuffer.clear();
      action.cells.clear();
      for (int i = 0; i < 9; i++) {
         for (int j = 0; j < 9; j++) {
            FruitTile tile = GameMap.getCandy(i, j);
            // Only tiles with a typeId from 0 to 5 become candidates.
            if (tile != null && tile.typeId >= 0 && tile.typeId <= 5) {
               tileBuffer.add(tile);
            }
         }
      }
      // Pick N random tiles
      for (int k = 0; k < steps && tileBuffer.size != 0; k++) {
         // MathUtils.random(n) includes n, so size - 1 keeps the index in range, and removing the
         // pick stops it from being drawn twice. For example, steps 5 with three candidates stops
         // after three picks.
         int index = MathUtils.random(tileBuffer.size - 1);
         FruitTile pick = (FruitTile) tileBuffer.get(index);
         action.cells.add(pick);
         tileBuffer.removeIndex(index);
      }
      return action;
   }

   public static ColourClearEffect createRowEffect(int row, int col) {
      ColourClearEffect effect = (ColourClearEffect) obtain(ColourClearEffect.class);
      effect.row = row;
      effect.col = col;
      // row and col are stored but do not limit the scan. Every cell adds both its getCandy tile
      // and its layer-3 tile, so one cell can add two targets.
      for (int i = 0; i < 9; i++) {
         for (int j = 0; j < 9; j++) {
            FruitTile c = GameMap.getCandy(i, j);
            if (c != null) {
               effect.targets.add(c);
            }
            BaseTile seed = GameMap.tileAt(3, i, j);
            if (seed != null) {
               effect.targets.add(seed);
            }
         }
      }
      GameMap.checkDone = true;
      return effect;
   }

   public static ChainLineEffect createSpreadEffect(BaseTile source, FruitTile target) {
      source.shrinkOut();
      target.shrinkOut();
      GameMap.lockCell(source.row, source.col);
      GameMap.lockCell(target.row, target.col);
      ChainLineEffect effect = (ChainLineEffect) obtain(ChainLineEffect.class);
      effect.origin = source;
      effect.target = target;
      effect.startRow = source.row;
      effect.startCol = source.col;
      effect.endRow = target.row;
      effect.endCol = target.col;
      effect.stepIndex = target.kind;
      for (int row = 0; row < 9; row++) {
         for (int col = 0; col < 9; col++) {
            FruitTile cell = GameMap.getCandy(row, col);
            if (cell != null && cell.kind == target.kind && !cell.moving) {
               cell.moving = true;
               effect.tiles.add(cell);
            }
         }
      }
      return effect;
   }

   public static void showTileScore(BaseTile tile) {
      if (tile != null) {
         int col = tile.col;
         int row = tile.row;
         // Row and column are read before activate, whose return value is the score.
         int score = tile.activate();
         float bx = GameMap.cellOrigin(col);
         float by = GameMap.cellOriginOffset(row);
         Hub.addBonusSilently(score, bx, by);
      }
   }

   // Returns 1 when the hit tile is of kind 14, otherwise 0
   static int hitCell(int row, int col) {
      int result = 0;
      if (row >= 0 && row < 9 && col >= 0 && col < 9) {
         // Layer 4 is checked first. A moving tile there ends the hit at 0 without trying layer 3;
         // only an empty layer 4 falls back to layer 3. Cells off the 9 by 9 grid also give 0, so
         // callers may pass neighbouring cells without checking bounds.
         BaseTile tile = GameMap.tileAt(4, row, col);
         if (tile == null) {
            tile = GameMap.tileAt(3, row, col);
         } else {
            if (tile.moving) {
               return result;
            }
            System.out.println(tile);
         }
         if (tile != null) {
            Hub.addBonusSilently(tile.activate(), GameMap.cellOrigin(col), GameMap.cellOriginOffset(row));
            if (tile.kind == 14) {
               result = 1;
            }
         }
      }
      return result;
   }

   public static HorizontalStripeEffect createCrossEffect(int row, int col, int v) {
      HorizontalStripeEffect effect = (HorizontalStripeEffect) obtain(HorizontalStripeEffect.class);
      effect.row = row;
      effect.col = col;
      effect.stripe = v;
      effect.state = 2;
      // The whole row is locked before the stripe runs. state starts at 2, the same as in
      // createColumnEffect.
      for (int i = 0; i < 9; i++) {
         GameMap.lockCell(row, i);
      }
      return effect;
   }

   /**
    * Same layer order as hitCell, without the moving check. It returns activateAgain's value, or 0
    * when nothing is hit.
    */
   static int hitCellValue(int row, int col) {
      int result = 0;
      if (row >= 0 && row < 9 && col >= 0 && col < 9) {
         BaseTile tile = GameMap.tileAt(4, row, col);
         if (tile == null) {
            tile = GameMap.tileAt(3, row, col);
         } else {
            System.out.println("RemoveEvents.hit33()" + tile);
         }
         if (tile != null) {
            result = tile.activateAgain();
         }
      }
      return result;
   }

   public static LineClearAction createColumnEffect(int col, int idx, int v) {
      // Locks column idx in every row. The argument named col is stored in effect.row, and idx is
      // stored in effect.col.
      for (int i = 0; i < 9; i++) {
         GameMap.lockCell(i, idx);
      }
      LineClearAction effect = (LineClearAction) obtain(LineClearAction.class);
      effect.row = col;
      effect.col = idx;
      effect.stripe = v;
      effect.state = 2;
      return effect;
   }

   public static BigStripeEffect createBlastEffect(int row, int col, int stripe) {
      // Locks the 3 by 3 block around the cell, clipped to the grid, and activates each non-moving
      // layer-4 tile in it. For example, cell (0, 8) covers rows 0 and 1 and columns 7 and 8.
      for (int i = -1; i <= 1; i++) {
         if (row + i < 0) continue;
         if (row + i >= 9) break;
         for (int j = -1; j <= 1; j++) {
            if (col + j < 0) continue;
            if (col + j >= 9) break;
            GameMap.lockCell(row + i, col + j);
            BaseTile tile = GameMap.tileAt(4, row + i, col + j);
            if (tile != null && !tile.moving) {
               tile.activate();
            }
         }
      }
      BigStripeEffect effect = (BigStripeEffect) obtain(BigStripeEffect.class);
      effect.row = row;
      effect.col = col;
      effect.index = stripe;
      return effect;
   }
}
