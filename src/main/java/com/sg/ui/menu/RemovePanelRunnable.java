/*
 * Final step of slideOut: runs the task from Effects.pollMainTask, detaches the panel, and resets
 * leaving so the next exit goes down unless it is set again.
 */
package com.sg.ui.menu;

import com.sg.wellevik.Effects;

final class RemovePanelRunnable implements Runnable {
   final LifePanel panel;

   RemovePanelRunnable(LifePanel panel) {
      this.panel = panel;
   }

   @Override
   public final void run() {
      Effects.pollMainTask().run();
      this.panel.remove();
      this.panel.leaving = false;
   }
}
