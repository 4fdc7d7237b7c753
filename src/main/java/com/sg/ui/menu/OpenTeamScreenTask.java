/*
 * Callback for the team button's slide-out: once the dialog is off screen, it adds the
 * ChallengeScreen built from the dialog's stored team to the ui layer.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class OpenTeamScreenTask implements Runnable {
   final TeamButtonListener listener;

   OpenTeamScreenTask(TeamButtonListener listener) {
      this.listener = listener;
   }

   public final void run() {
      SceneManager.addToLayer(LayerKind.ui, ChallengeScreen.open(this.listener.dialog.team));
   }
}
