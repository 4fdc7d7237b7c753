/*
 * A mutable record of one frame element's source, flip mode, frame index, transform, color and
 * scripts.
 */
package com.sg.raltaria;

/**
 * One element of a frame: an atlas region (resType 0: region resName of dir.pack) or frame
 * curFrame of animation dir@resName, placed by its transform.
 */
final class FrameData {
	String dir;
	String resName;
	String name;
	byte resType;
	/** 0 none, 1 flip x, 2 flip y, 3 both. */
	byte transMode;
	short curFrame;
	float x;
	float y;
	float w;
	float h;
	float originX;
	float originY;
	float scaleX;
	float scaleY;
	float rotation;
	int argb;
	String[] scripts;

	FrameData() {
	}

	/**
	 * Copies every field. scripts is shared with copy and not duplicated, while the other fields
	 * are values or strings.
	 */
	FrameData(FrameData copy) {
		dir = copy.dir;
		resName = copy.resName;
		name = copy.name;
		resType = copy.resType;
		transMode = copy.transMode;
		curFrame = copy.curFrame;
		x = copy.x;
		y = copy.y;
		w = copy.w;
		h = copy.h;
		originX = copy.originX;
		originY = copy.originY;
		scaleX = copy.scaleX;
		scaleY = copy.scaleY;
		rotation = copy.rotation;
		argb = copy.argb;
		scripts = copy.scripts;
	}
}
