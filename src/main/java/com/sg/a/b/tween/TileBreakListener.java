package com.sg.a.b.tween;

import com.sg.a.a.screen.SoundManager;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.TileVisitor;

/**
 * Removes a breakable tile and plays the sound for its type. Any other typeId is removed silently.
 */
final class TileBreakListener implements TileVisitor {
   @Override
   public final void visit(BaseTile sprite) {
      // The tile is removed before the sound is chosen, and removal does not depend on the type.
      sprite.destroy();

      switch (sprite.typeId) {
         case 42:
            SoundManager.playSound("stone.ogg");
            break;

         case 50:
            SoundManager.playSound("ice.ogg");
            break;

         case 52:
            SoundManager.playSound("block.ogg");
            break;

         case 55:
            SoundManager.playSound("framedie.ogg");
            break;
      }
   }
}
