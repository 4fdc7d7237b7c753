/*
 * Last step of ChallengeDialog.slideOut: runs the callback, skipped when null, and then removes
 * the dialog, so the callback still sees the dialog attached.
 */
package com.sg.ui.menu;

final class RemoveDialogTask implements Runnable {
   final Runnable callback;
   final ChallengeDialog dialog;

   RemoveDialogTask(ChallengeDialog dialog, Runnable callback) {
      this.dialog = dialog;
      this.callback = callback;
   }

   public final void run() {
      if(this.callback != null) {
         this.callback.run();
      }

      this.dialog.remove();
   }
}
