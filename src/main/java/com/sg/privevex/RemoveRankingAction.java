/*
 * Last step of both close paths: runs the task from Effects.pollMainTask, then onFinish if set,
 * then removes the panel from its parent.
 */
package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.scenes.scene2d.Action;

final class RemoveRankingAction extends Action {
  final RankingPanel panel;
  final Runnable  onFinish;

  RemoveRankingAction(RankingPanel panel) {
    this.panel = panel;
    onFinish = null;
  }

  @Override
  public final boolean act(float delta) {
    Effects.pollMainTask().run();
    if (onFinish != null) {
      onFinish.run();
    }
    panel.remove();
    return true;
  }

}
