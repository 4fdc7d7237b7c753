/*
 * Checks BombRules' fixed mappings. The three upgrade functions shift a colour into its stripe or
 * bomb id range, and kindListener returns the shared hit visitor for a tile kind, or null.
 */
package com.sg.a.b.tween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Tile ids a match upgrades a candy to, and the hit behaviour chosen per visitor kind. */
public class BombRulesTest {

	/** Colour 1..6 gives stripes 6..11 (vertical four), 12..17 (horizontal four), bombs 18..23. */
	@Test
	public void upgradesKeepTheColour() {
		// Each upgrade adds a fixed offset to the colour: 1 gives 6, 12 or 18, and 6 gives 11, 17
		// or 23.
		assertEquals(6, BombRules.toSideKind(1));
		assertEquals(11, BombRules.toSideKind(6));
		assertEquals(12, BombRules.toCountKind(1));
		assertEquals(17, BombRules.toCountKind(6));
		assertEquals(18, BombRules.toThirdKind(1));
		assertEquals(23, BombRules.toThirdKind(6));
	}

	@Test
	public void stripeKindsGetStripeVisitorsAndUnknownKindsNone() {
		assertSame(BombRules.crossHit, BombRules.kindListener(7));
		assertSame(BombRules.explodeHit, BombRules.kindListener(8));
		// Kind 16, a horizontal four, gets no visitor, and 25 lies past every range.
		assertNull(BombRules.kindListener(16));
		assertNull(BombRules.kindListener(25));
	}
}
