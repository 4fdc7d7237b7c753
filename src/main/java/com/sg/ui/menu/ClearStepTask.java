/*
 * Runs the task returned by Effects.pollMainTask, then detaches the NoticeDialog's overlay and
 * clears its children.
 */
package com.sg.ui.menu;

import com.sg.wellevik.Effects;

final class ClearStepTask implements Runnable {
   final NoticeDialog step;

   ClearStepTask(NoticeDialog dialog) {
      this.step = dialog;
   }

   @Override
   public final void run() {
      Effects.pollMainTask().run();
      this.step.overlay.remove();
      this.step.overlay.clear();
   }
}
