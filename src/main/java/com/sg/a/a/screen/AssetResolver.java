/*
 * A callback that builds the loaded object for a given file name.
 */
package com.sg.a.a.screen;

public abstract interface AssetResolver
{
  public abstract Object load(String fileName);
}
