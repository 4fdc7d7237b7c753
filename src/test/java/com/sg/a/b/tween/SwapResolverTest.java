package com.sg.a.b.tween;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sg.a.b.tile.FruitTile;

/** Which special pairs combine when swapped (no GL: only the tiles' fields are read). */
public class SwapResolverTest {

	/**
	 * The special class goes into moves and the colour into kind, the only two fields these tests
	 * set.
	 */
	private static FruitTile tile(int special, int colour) {
		FruitTile t = new FruitTile();
		t.moves = special;
		t.kind = colour;
		return t;
	}

	@Test
	public void windmillCombinesWithAnyTile() {
		// Class 6 combines from either side, whatever the partner's class or colour.
		assertTrue(SwapResolver.canSwap(tile(6, 0), tile(1, 2)));
		assertTrue(SwapResolver.canSwap(tile(5, 3), tile(6, 0)));
	}

	@Test
	public void listedPairsCombineInEitherOrder() {
		// Classes 3 and 2 combine in both orders, while 2 with 5 and 5 with 3 below do not.
		assertTrue(SwapResolver.canSwap(tile(3, 1), tile(2, 1)));
		assertTrue(SwapResolver.canSwap(tile(2, 1), tile(3, 1)));
		assertTrue(SwapResolver.canSwap(tile(4, 0), tile(1, 5)));
	}

	@Test
	public void unlistedPairsDoNotCombine() {
		assertFalse(SwapResolver.canSwap(tile(1, 1), tile(1, 2)));
		assertFalse(SwapResolver.canSwap(tile(2, 1), tile(5, 2)));
		assertFalse(SwapResolver.canSwap(tile(5, 1), tile(3, 2)));
	}

	/** The special class decides, not the colour: two plain candies of colour 6 do not combine. */
	@Test
	public void colourSixIsNotAWindmill() {
		// Both the class and the colour are equal here, and the pair still does not combine.
		assertFalse(SwapResolver.canSwap(tile(1, 6), tile(1, 6)));
	}
}
