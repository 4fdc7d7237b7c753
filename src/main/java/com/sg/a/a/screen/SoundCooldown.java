/*
 * Advances the per-sound replay cooldowns in SoundManager each tick and drops any entry whose time
 * has expired.
 */
package com.sg.a.a.screen;

import java.util.Iterator;

final class SoundCooldown implements Ticker {
   @Override
   public final boolean tick(float delta) {
      Iterator it = SoundManager.playCooldowns.keys().iterator();

      while(it.hasNext()) {
         String id = (String)it.next();
         float time = ((Float)SoundManager.playCooldowns.get(id)).floatValue();
         time += delta;
         // Entries expire after 0.12 seconds, so with delta 0.05 an entry holds 0.05, then 0.10,
         // and is removed on the third tick at 0.15.
         if(time >= 0.12F) {
            SoundManager.playCooldowns.remove(id);
         } else {
            SoundManager.playCooldowns.put(id, Float.valueOf(time));
         }
      }

      return false;
   }
}
