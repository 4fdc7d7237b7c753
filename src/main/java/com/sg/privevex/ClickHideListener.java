/*
 * Dismisses a panel built by RankUtil.createPanel when it is clicked: plays the menu-out sound,
 * calls Effects.pollPendingTask, then slides the group to x=500 over 0.15 seconds and removes it
 * from its parent.
 */
package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;

final class ClickHideListener extends ClickListener{
  final Group group;

  ClickHideListener(Group group) {
    this.group = group;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    SoundManager.playSound("menuout.ogg");
    Effects.pollPendingTask();
    group.addAction(Actions.sequence(Actions.moveTo(500.0f, 0.0f, 0.15f), Actions.removeActor()));
  }
}
