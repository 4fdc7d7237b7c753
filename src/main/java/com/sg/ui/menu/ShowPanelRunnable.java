/*
 * Wraps LifePanel.showPanel as a Runnable, which queueShowHide hands to Effects paired with
 * HidePanelRunnable.
 */
package com.sg.ui.menu;

final class ShowPanelRunnable implements Runnable {
   final LifePanel panel;

   ShowPanelRunnable(LifePanel panel) {
      this.panel = panel;
   }

   @Override
   public final void run() {
      this.panel.showPanel();
   }
}
