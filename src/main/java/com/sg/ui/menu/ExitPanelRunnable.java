/*
 * Wraps LifePanel.slideOut as a Runnable so Effects can run it as a pending task.
 */
package com.sg.ui.menu;

final class ExitPanelRunnable implements Runnable {
   final LifePanel panel;

   ExitPanelRunnable(LifePanel panel) {
      this.panel = panel;
   }

   @Override
   public final void run() {
      this.panel.slideOut();
   }
}
