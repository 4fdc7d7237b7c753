/*
 * An immutable record of one animation's name, origin, size, scripts, frame timings and frame
 * elements, filled in by its constructor.
 */
package com.sg.raltaria;

/** One animation of an animation file, as AnimationCache reads it from animation/<dir>.json. */
final class AnimationData {
	/** The file the animation comes from. */
	final String dir;
	final String name;
	final float originX;
	final float originY;
	final float width;
	final float height;
	/** Animation-level script lines, or null. */
	final String[][] scripts;
	final FrameGroup[] frameGroups;
	/** The elements of each frame. */
	final FrameData[][] frames;

	/**
	 * The arrays are kept as given and not copied, so whoever built them still shares them.
	 */
	AnimationData(String dir, String name, float originX, float originY, float width, float height, String[][] scripts,
			FrameGroup[] frameGroups, FrameData[][] frames) {
		this.dir = dir;
		this.name = name;
		this.originX = originX;
		this.originY = originY;
		this.width = width;
		this.height = height;
		this.scripts = scripts;
		this.frameGroups = frameGroups;
		this.frames = frames;
	}
}
