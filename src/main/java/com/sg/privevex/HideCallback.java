/*
 * Runnable queued through Effects.addPendingTask in init; it runs the optional finish callback and
 * removes the overlay.
 */
package com.sg.privevex;

final class HideCallback implements Runnable {
   final RankingUp owner;

   HideCallback(RankingUp owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if(this.owner.onFinish != null) {
         this.owner.onFinish.run();
      }

      this.owner.remove();
   }
}
