/*
 * Group that skips its whole act step, children included, while paused is set.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.scenes.scene2d.Group;

public class PausableGroup extends Group
{
  private boolean paused;
  
  @Override
  public void act(float delta)
  {
    if (!paused) {
      super.act(delta);
    }
  }
}
