/*
 * Pending task that RankingPanel.open registers with Effects: it slides contentGroup down to
 * y=-600 in 0.2 s, then RemoveRankingAction detaches the panel, the same motion as the close
 * button but without its sound.
 */
package com.sg.privevex;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class RankingHideTask implements Runnable {
  final RankingPanel panel;

  RankingHideTask(final RankingPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    MoveToAction myAction = Actions.moveTo(6.5f, -600f, 0.2f, Interpolation.linear);
    RemoveRankingAction removeAction = new RemoveRankingAction(panel);
    panel.contentGroup.addAction(Actions.sequence(myAction, removeAction));
  }
}
