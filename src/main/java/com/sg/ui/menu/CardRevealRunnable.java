/*
 * Follow-up handed to StarCardPanel.hide by the start button's touch listener; the panel's
 * fromMenu flag, set in show, picks between loading the rank screen and calling
 * MainUi.replayPanels.
 */
package com.sg.ui.menu;

import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;

final class CardRevealRunnable implements Runnable {
   final CardTouchListener owner;

   CardRevealRunnable(CardTouchListener owner) {
      this.owner = owner;
   }

   public final void run() {
      if(this.owner.owner.fromMenu) {
         RankChoose rankChoose = RankChoose.getInstance();
         Callback callback = Callback.create();
         rankChoose.setScreenLoading(rankChoose, callback, Effects.backgroundActor);
      } else {
         MainUi.replayPanels();
      }
   }
}
