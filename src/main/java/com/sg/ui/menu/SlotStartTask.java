/*
 * Runs after ChallengeScreen hides and adds a StarCardPanel for the current stage id to the top
 * layer, passing false.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;

final class SlotStartTask implements Runnable {
   final SlotClickListener listener;

   SlotStartTask(SlotClickListener listener) {
      this.listener = listener;
   }

   public final void run() {
      SceneManager.addToLayer(LayerKind.top, StarCardPanel.show(this.listener.owner.stageIds[this.listener.owner.currentStage], false));
   }
}
