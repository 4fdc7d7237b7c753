package com.sg.a.a.transition;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Transition
{
  /**
   * TransitionGame reads this as the transition's total length in seconds, not as a 0..1 fraction.
   */
  public float progress;

  public abstract void draw(SpriteBatch paramSpriteBatch, Texture paramTexture1, Texture paramTexture2, float paramFloat);
}
