/*
 * Sets the star card's mask invisible when run; running it again gives the same result.
 */
package com.sg.ui.menu;

/**
 * Follow task of the pair closePanel registers, the card's twin of ShowPanelFalseRunnable.
 */
final class CloseEndTask implements Runnable {
   final StarCardPanel owner;

   CloseEndTask(StarCardPanel owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.setMaskVisible(false);
   }
}
