/*
 * Closes the star card it holds, through closePanel, each time it runs.
 */
package com.sg.ui.menu;

/**
 * Item-icon callback of the star card, the card's twin of RefreshMenuRunnable.
 */
final class LevelIconCallback implements Runnable {
   final StarCardPanel owner;

   LevelIconCallback(StarCardPanel owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.closePanel();
   }
}
