/*
 * Draws each character of its text as one cell cut from a glyph strip, reusing one TextureRegion
 * per label for every cell. setText keeps the actor's size in step with the text, and draw shifts
 * the cells by align. Pooled labels come from create and go back through recycle.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

/**
 * A number or short text drawn from one strip of glyphs: the strip holds the digits 0-9 and then
 * the extra characters, in equal cells. A character not on the strip (a space) leaves an empty
 * cell. align picks the point that the position marks: align / 3 is left, centre or right, align
 * % 3 is top, middle or bottom (4 centres the text on its position).
 */
public class NumberLabel extends Actor {
	/**
	 * Labels freed beyond 100 pooled ones are dropped. Pooled labels are built with spacing 0 and
	 * align 4, and both fields are final, so every label from create is centred.
	 */
	private static final Pool<NumberLabel> pool = new Pool<NumberLabel>(1, 100) {
		@Override
		protected NumberLabel newObject() {
			return new NumberLabel(null, "", "", 0, 4);
		}
	};

	private TextureRegion strip;
	private final TextureRegion glyph = new TextureRegion();
	private String chars;
	private String text;
	private final int spacing;
	private final int align;

	public NumberLabel(TextureRegion strip, String text, String extraChars, int spacing, int align) {
		this.strip = strip;
		this.chars = "0123456789" + (extraChars == null ? "" : extraChars);
		this.spacing = spacing;
		this.align = align;
		setText(text);
	}

	public NumberLabel(TextureRegion strip, int value, String extraChars, int spacing, int align) {
		this(strip, String.valueOf(value), extraChars, spacing, align);
	}

	public NumberLabel(TextureRegion strip, int value, int spacing) {
		this(strip, value, "", spacing, 0);
	}

	public NumberLabel(TextureRegion strip, int value, int spacing, int align) {
		this(strip, value, "", spacing, align);
	}

	/**
	 * A pooled digits-only label centred on its position; recycle() gives it back.
	 */
	public static NumberLabel create(TextureRegion strip, int value) {
		NumberLabel label = pool.obtain();
		label.strip = strip;
		label.setNumber(value);
		return label;
	}

	public final void recycle() {
		remove();
		clearActions();
		setScale(1);
		setColor(Color.WHITE);
		pool.free(this);
	}

	public final void setNumber(int value) {
		setText(String.valueOf(value));
	}

	/**
	 * The size follows the text: one cell per character, spacing between cells (negative
	 * spacing overlaps them).
	 */
	public final void setText(String text) {
		this.text = text;
		int n = text.length();
		float cellHeight = strip == null ? 0 : strip.getRegionHeight();
		// With a 120-pixel strip and no extra characters, each cell is 12 wide, so "250" with
		// spacing 2 is 3·12 + 2·2 = 40 wide.
		setSize(n == 0 ? 0 : n * cellWidth() + (n - 1) * spacing, cellHeight);
	}

	private float cellWidth() {
		return strip == null ? 0 : strip.getRegionWidth() / (float) chars.length();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float cellWidth = cellWidth();
		// align / 3 and align % 3 are each 0, 1 or 2, shifting by none, half or all of the size,
		// so align 4 gives −w/2 and −h/2.
		float left = -getWidth() * (align / 3) / 2;
		float top = -getHeight() * (align % 3) / 2;
		// u runs across the strip; v and v2 are kept, so the glyphs stay flipped like the strip.
		float du = (strip.getU2() - strip.getU()) / chars.length();
		for (int i = 0; i < text.length(); i++) {
			// indexOf takes the first match, so a repeated extra character always uses its first
			// cell. A skipped character still keeps its slot, because x is worked out from i.
			int index = chars.indexOf(text.charAt(i));
			if (index < 0) {
				continue;
			}
			glyph.setRegion(strip);
			glyph.setU(strip.getU() + du * index);
			glyph.setU2(strip.getU() + du * (index + 1));
			float x = left + i * (cellWidth + spacing);
			// The origin passed is measured from each cell, so every cell scales and turns about
			// the label's origin and not about its own.
			batch.draw(glyph, getX() + x, getY() + top, getOriginX() - x, getOriginY() - top,
					cellWidth, getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}
}
