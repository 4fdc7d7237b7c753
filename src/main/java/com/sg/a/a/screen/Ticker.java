/*
 * A per-frame callback given the time step; SceneManager ignores the returned flag.
 */
package com.sg.a.a.screen;

public abstract interface Ticker
{
  public abstract boolean tick(float delta);
}
