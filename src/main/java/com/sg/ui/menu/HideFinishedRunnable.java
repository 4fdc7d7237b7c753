/*
 * Runs an optional callback, then detaches the panel from its parent.
 */
package com.sg.ui.menu;

/**
 * Runs once the star card has slid out, the card's twin of RemoveAfterTask.
 */
final class HideFinishedRunnable implements Runnable {
   final StarCardPanel panel;
   final Runnable callback;

   HideFinishedRunnable(StarCardPanel panel, Runnable callback) {
      this.panel = panel;
      this.callback = callback;
   }

   /**
    * A null callback is skipped. The card is removed after the callback.
    */
   public final void run() {
      if(this.callback != null) {
         // The callback runs while the card is still attached, before remove.
         this.callback.run();
      }

      this.panel.remove();
   }
}
