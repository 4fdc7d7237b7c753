/*
 * Holds one global switch, false until other code sets it.
 */
package com.sg.ui.menu;

public final class Flags {
	public static boolean enabled = false;
}
