/*
 * A two-step hook: the loading screen calls start on init and finish once loading completes.
 */
package com.sg.a.a.screen;

public abstract interface Phase
{
  public abstract void start();

  public abstract void finish();
}
