/*
 * Runs as the win dialog's pending task; it hides the dialog and then goes to the next screen
 * through OpenNextScreenTask.
 */
package com.sg.ui.menu;

final class HideWinDialogTask implements Runnable {
   final ChallengeWinDialog dialog;

   HideWinDialogTask(ChallengeWinDialog dialog) {
      this.dialog = dialog;
   }

   public final void run() {
      this.dialog.hide(new OpenNextScreenTask(this));
   }
}
