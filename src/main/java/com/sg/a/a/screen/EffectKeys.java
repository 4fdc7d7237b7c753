/*
 * Builds asset paths from ids and keys, reads internal files as UTF-8 text or as data streams, and
 * cuts sub-regions out of regions that are flipped on y.
 */
package com.sg.a.a.screen;

import java.io.DataInputStream;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * File and region helpers: the paths of sounds, particles and animations, text and data files,
 * and sub-regions of the (y-flipped) regions that Assets hands out.
 */
public final class EffectKeys {

	/**
	 * A w x h part of src at x, y, counted in src's unflipped pixels. The result is flipped like
	 * src.
	 */
	public static TextureRegion subRegion(TextureRegion src, int x, int y, int w, int h) {
		boolean flipped = src.isFlipY();
		if (flipped) {
			// The sub-region constructor adds y to getRegionY, which reads v, and a y-flipped
			// region has v and v2 swapped. So src is unflipped first, which makes y count from its
			// real top pixel row.
			src.flip(false, true);
		}
		TextureRegion region = new TextureRegion(src, x, y, w, h);
		if (flipped) {
			// src is flipped back before the result is flipped, so the caller's region ends as it
			// began.
			src.flip(false, true);
			region.flip(false, true);
		}
		return region;
	}

	public static String soundPath(String id) {
		return "sound/" + id;
	}

	public static String toPath(String particleKey) {
		return "particle/" + particleKey + ".p";
	}

	/** The animation file of name, without its .json ending. */
	public static String basePath(String name) {
		return "animation/" + name;
	}

	public static FileHandle getFile(String path) {
		return Gdx.files.internal(path);
	}

	public static String readText(String path) {
		return getFile(path).readString("UTF-8");
	}

	/** The content of a script file, script/name. */
	public static String readFile(String name) {
		return readText("script/" + name);
	}

	/**
	 * The script files shipped with this project are plain JSON, so their text is handed on
	 * unchanged.
	 */
	public static String decode(String text) {
		return text;
	}

	public static DataInputStream openDataStream(String path) {
		// The caller closes the stream.
		return new DataInputStream(getFile(path).read());
	}
}
