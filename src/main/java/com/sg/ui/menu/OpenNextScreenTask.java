/*
 * Runs after the win dialog has slid out and switches MainGame to the RankChoose screen through
 * setScreenLoading, with a new Callback and Effects.backgroundActor.
 */
package com.sg.ui.menu;

import com.sg.brironor.MainGame;
import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;

final class OpenNextScreenTask implements Runnable {
   final HideWinDialogTask listener;

   OpenNextScreenTask(HideWinDialogTask listener) {
      this.listener = listener;
   }

   public final void run() {
      MainGame.instance.setScreenLoading(RankChoose.getInstance(), Callback.create(), Effects.backgroundActor);
   }
}
