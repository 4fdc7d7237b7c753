/*
 * Contract for objects that restore their state from a data input stream.
 */
package com.sg.a.a.screen;

import java.io.DataInputStream;

public abstract interface StreamReader
{
  public abstract void readState(DataInputStream stream);
}
