/*
 * On visit, sets GameMap.gravityLocked before playing the death sound and removing the tile.
 */
package com.sg.a.b.tween;

import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.TileVisitor;

final class MonsterDieListener implements TileVisitor {
   @Override
   public final void visit(BaseTile tile) {
      GameMap.gravityLocked = true;
      SoundManager.playSound("monsterdie.ogg");
      tile.destroy();
   }
}
