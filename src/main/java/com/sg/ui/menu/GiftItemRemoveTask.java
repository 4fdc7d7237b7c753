/*
 * Final cleanup after the gift shrink animation, reached through the listener's arm task: detaches
 * the panel, clears the particle actor when present, then runs onDone when present.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.Gdx;

final class GiftItemRemoveTask implements Runnable {
   final GiftClickListener owner;

   GiftItemRemoveTask(GiftClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.owner.panel.remove();
      if(this.owner.owner.atlas != null) {
         Gdx.app.log("DiscountGift.GetItemUI(...)", "itemgroup");
         this.owner.owner.atlas.clear();
      }

      if(this.owner.owner.onDone != null) {
         this.owner.owner.onDone.run();
      }

   }
}
