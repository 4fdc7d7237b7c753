/*
 * An empty marker type that declares no methods for implementers to supply.
 */
package com.sg.a.a.screen;

public abstract interface Overlay
{
}
