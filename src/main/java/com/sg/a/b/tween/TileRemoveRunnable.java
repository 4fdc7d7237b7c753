/*
 * This is the last step of one ladybug's flight: it scores the target tile and sets the enclosing
 * EscapeAction to state 2.
 */
package com.sg.a.b.tween;

import com.sg.a.b.tile.FruitTile;

final class TileRemoveRunnable implements Runnable {
   final LadybugFlyRunnable owner;
   final FruitTile tile;

   TileRemoveRunnable(LadybugFlyRunnable owner, FruitTile candy) {
      this.owner = owner;
      this.tile = candy;
   }

   @Override
   public final void run() {
      EffectFactory.scoreCandy(tile);
      // Every ladybug sets state 2, so the first arrival already starts the owner's 0.3-second
      // finish.
      owner.owner.state = 2;
   }
}
