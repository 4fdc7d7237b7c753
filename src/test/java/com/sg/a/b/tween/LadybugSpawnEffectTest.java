/*
 * A wave with limit 6, on a board with no candy free, is still running after one 0.2 s step and
 * done after the second.
 */
package com.sg.a.b.tween;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Bonus-time ladybug wave on a board with no candy left to hit. */
public class LadybugSpawnEffectTest {

	@Test
	public void aWaveEndsWhenNoCandyIsFree() {
		LadybugSpawnEffect wave = new LadybugSpawnEffect();
		wave.limit = 6;
		assertFalse(wave.act(0.2f));
		assertTrue(wave.act(0.2f));
	}
}
