/*
 * Checks that ChainLineEffect starts over on reuse: one beam runs to its end and is released to
 * its pool, and the beam obtained again must not report done on its first step.
 */
package com.sg.a.b.tween;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/** A colour beam taken again from its pool runs its whole course again. */
public class ChainLineEffectTest {

	private static ChainLineEffect obtain(Pool pool) {
		ChainLineEffect effect = (ChainLineEffect) pool.obtain();
		effect.setPool(pool);
		return effect;
	}

	@Test
	public void aReusedBeamDoesNotFinishAtOnce() {
		Pool pool = Pools.get(ChainLineEffect.class);
		ChainLineEffect effect = obtain(pool);
		boolean done = false;
		// Takes up to ten steps of 0.5 s and stops at the first one that returns true.
		for (int i = 0; i < 10 && !done; i++) {
			done = effect.act(0.5f);
		}
		assertTrue(done);
		effect.release();

		// Pools keep freed objects, so this obtain can hand back the instance just released.
		ChainLineEffect again = obtain(pool);
		assertFalse(again.act(0.5f));
	}
}
