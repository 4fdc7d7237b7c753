/*
 * Blends two screen images; progress holds the blend's length, which is compared against the
 * elapsed seconds.
 */
package com.sg.a.a.transition;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Transition
{
  public float progress;

  public abstract void draw(SpriteBatch batch, Texture from, Texture to, float alpha);
}
