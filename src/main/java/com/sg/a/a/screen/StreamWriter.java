/*
 * Contract for objects that save their state to a data output stream and may throw IOException.
 */
package com.sg.a.a.screen;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract interface StreamWriter
{
  public abstract void writeState(DataOutputStream stream)
    throws IOException;
}
