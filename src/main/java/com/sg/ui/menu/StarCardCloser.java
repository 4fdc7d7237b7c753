/*
 * Hides the owning star card panel with a reveal task that wraps a touch listener on that same
 * panel, then calls StartScreen.useActiveItems.
 */
package com.sg.ui.menu;

/**
 * Back-key task of the star card, the card's twin of ShowMenuRunnable: hides the card, then
 * continues as its "29" button does.
 */
final class StarCardCloser implements Runnable {
   final StarCardPanel owner;

   StarCardCloser(StarCardPanel owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.hide(new CardRevealRunnable(new CardTouchListener(this.owner)));
      StartScreen.useActiveItems();
   }
}
