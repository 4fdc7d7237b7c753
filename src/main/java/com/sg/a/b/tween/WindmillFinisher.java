/*
 * Moves its owner to state 3, so the windmill's next act activates the collected tiles.
 */
package com.sg.a.b.tween;

final class WindmillFinisher implements Runnable {
   final WindmillEffect owner;

   WindmillFinisher(WindmillEffect owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.state = 3;
   }
}
