/*
 * Sets the star card's mask visible when run; running it again gives the same result.
 */
package com.sg.ui.menu;

/**
 * Main task of the pair closePanel registers, the card's twin of ShowPanelTrueRunnable.
 */
final class CloseStartTask implements Runnable {
   final StarCardPanel owner;

   CloseStartTask(StarCardPanel owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.setMaskVisible(true);
   }
}
