/*
 * Runnable form of the click dismissal: slides the group to x=500 in 0.15 seconds, then removes
 * it; createPanel registers one with Effects.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class HideGroupTask implements Runnable {
  final Group group;

  HideGroupTask(Group group) {
    this.group = group;
  }

  @Override
  public final void run() {
    group.addAction(Actions.sequence(Actions.moveTo(500.0f, 0.0f, 0.15f), Actions.removeActor()));
  }
}
