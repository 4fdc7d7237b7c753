/*
 * Close-button handler for RankingPanel: on touch down it plays the button sound, calls
 * Effects.pollPendingTask, and slides contentGroup to y=-600 in 0.2 s, after which
 * RemoveRankingAction detaches the panel.
 */
package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.a.a.screen.SoundManager;

final class RankingTouchListener extends InputListener {

  final RankingPanel panel;

  RankingTouchListener(RankingPanel panel) {
    this.panel = panel;
  }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    SoundManager.playSound("button.mp3");
    Effects.pollPendingTask();

    MoveToAction myAction = Actions.moveTo(6.5f, -600f, 0.2f, Interpolation.linear);
    RemoveRankingAction removeAction = new RemoveRankingAction(panel);

    panel.contentGroup.addAction(Actions.sequence(myAction, removeAction));

    // Returning true claims the touch, so scene2d sends the rest of this pointer's events to this
    // listener.
    return true;
  }

}
