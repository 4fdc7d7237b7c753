/*
 * Pending task queued by ChallengeDialog.open; it slides the shared instance out with no callback
 * and replays the main panels.
 */
package com.sg.ui.menu;

final class ResetDialogTask implements Runnable {
   public final void run() {
      ChallengeDialog.slideOut(ChallengeDialog.instance, null);
      MainUi.replayPanels();
   }
}
