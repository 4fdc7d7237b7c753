/*
 * Receives parsed script groups when an animation starts or its frame changes.
 */
package com.sg.raltaria;

public interface ScriptListener {
	void onScripts(String[][] scripts);
}
