/*
 * Wraps LifePanel.hidePanel as a Runnable, which queueShowHide hands to Effects paired with
 * ShowPanelRunnable.
 */
package com.sg.ui.menu;

final class HidePanelRunnable implements Runnable {
   final LifePanel panel;

   HidePanelRunnable(LifePanel panel) {
      this.panel = panel;
   }

   @Override
   public final void run() {
      this.panel.hidePanel();
   }
}
