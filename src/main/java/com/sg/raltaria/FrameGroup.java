/*
 * Holds one frame's delay and its script lines, both fixed at construction.
 */
package com.sg.raltaria;

/** The timing of one frame: its delay in 0.1 s slots, and the script lines it fires, or null. */
final class FrameGroup {
	final int delay;
	final String[][] scripts;

	FrameGroup(int delay, String[][] scripts) {
		this.delay = delay;
		this.scripts = scripts;
	}
}
