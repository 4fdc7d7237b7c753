/*
 * Checks NumberLabel, which draws a row of glyphs cut from one strip of eleven equal cells: ten
 * digits, then "/". The first test checks how the width follows from the glyph count and the
 * spacing; the second, on the GL thread, checks which cells are drawn for a number.
 */
package com.sg.brironor.tutorial.common;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.brironor.GameHarness;

public class NumberLabelTest {

	/** A 110x20 strip without a texture: ten digits and "/" in 10 px cells. */
	private static TextureRegion strip() {
		// Only the size getters are overridden, so the width test runs without a texture and
		// without GL.
		return new TextureRegion() {
			@Override
			public int getRegionWidth() {
				return 110;
			}

			@Override
			public int getRegionHeight() {
				return 20;
			}
		};
	}

	@Test
	public void widthFollowsTheDigitCountWithSpacingBetweenCells() {
		NumberLabel label = new NumberLabel(strip(), 7, "/", -2, 0);
		// Before setNumber, the label is one 10 px cell wide.
		assertEquals(10, label.getWidth(), 0.001);
		label.setNumber(1234);
		// The spacing of -2 applies only between cells: 4 cells of 10 minus 3 gaps of 2 gives 34.
		assertEquals(4 * 10 - 3 * 2, label.getWidth(), 0.001);
		label.setText("12/30");
		// "12/30" has five glyphs, and 50 minus 4 gaps of 2 gives 42, so "/" takes a full cell
		// just like a digit.
		assertEquals(5 * 10 - 4 * 2, label.getWidth(), 0.001);
		assertEquals(20, label.getHeight(), 0.001);
	}

	/** Needs GL (GameHarness): draws through a batch that records which cell of the strip each glyph is. */
	@Test
	public void drawsTheDigitsOfTheNumberItWasGiven() throws Exception {
		List<Integer> cells = GameHarness.call(new Callable<List<Integer>>() {
			@Override
			public List<Integer> call() {
				Pixmap pixmap = new Pixmap(110, 20, Pixmap.Format.RGBA8888);
				Texture texture = new Texture(pixmap);
				pixmap.dispose();
				TextureRegion region = new TextureRegion(texture);
				// The region is flipped on Y, like the regions Assets hands out.
				region.flip(false, true);
				final List<Integer> drawn = new ArrayList<Integer>();
				// The override records each glyph instead of drawing it; it covers the draw
				// overload that takes origin, scale and rotation.
				SpriteBatch batch = new SpriteBatch() {
					@Override
					public void draw(TextureRegion glyph, float x, float y, float originX, float originY,
							float width, float height, float scaleX, float scaleY, float rotation) {
						// getU is the glyph's left edge as a fraction of the strip's width; for
						// cell 7, u = 70/110 ≈ 0.636, and 0.636 times 11, rounded, is 7.
						drawn.add(Math.round(glyph.getU() * 11));
					}
				};
				NumberLabel label = new NumberLabel(region, 0, "/", 0, 0);
				label.setNumber(507);
				label.draw(batch, 1);
				// The batch and the texture are disposed on the GL thread that created them.
				batch.dispose();
				texture.dispose();
				return drawn;
			}
		});
		assertEquals(Arrays.asList(5, 0, 7), cells);
	}
}
