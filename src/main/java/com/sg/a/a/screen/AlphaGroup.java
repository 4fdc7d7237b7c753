/*
 * A scene group that holds an alpha value and an active flag, which other code in this package
 * sets directly.
 */
package com.sg.a.a.screen;

import com.badlogic.gdx.scenes.scene2d.Group;

public class AlphaGroup extends Group
{
  protected float alpha;
  protected boolean active;

  public void onShow()
  {
  }

  public final void resetAlpha() {
    alpha = 0.0F;
  }
}
