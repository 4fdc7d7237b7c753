/*
 * Maps a listener type code to one of three shared listener instances held in static fields.
 */
package com.sg.a.b.tween;

import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.TileListener;

public final class HitListeners {
   public static int hitCount = 0;

   public static TileListener firstListener = new EmptyListener();
   public static TileListener secondListener = new NoopListenerA();
   public static TileListener thirdListener = new NoopListenerB();

   public static TileListener getListener(BaseTile sprite, int listenerType) {
      TileListener listener = null;

      // Type 1 returns null but numbers the sprite. hitCount rises by one per call and the new
      // value is stored in extra, so the third such call stores 3. Unknown types also return null.
      switch (listenerType) {
         case 1:
            hitCount++;
            sprite.extra = hitCount;
            break;

         case 2:
            listener = firstListener;
            break;

         case 3:
            listener = secondListener;
            break;

         case 4:
            listener = thirdListener;
            break;
      }

      return listener;
   }

}
