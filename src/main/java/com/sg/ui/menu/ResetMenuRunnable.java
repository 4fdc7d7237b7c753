/*
 * Closes the mid menu by calling hideMenu; toggle registers it with Effects on open.
 */
package com.sg.ui.menu;

final class ResetMenuRunnable implements Runnable {
   final MidMenu menu;

   ResetMenuRunnable(MidMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      this.menu.hideMenu();
   }
}
