/*
 * Calls the coin-spending listeners directly on the game thread, with null events, and checks
 * GameRecord.coins before and after. A purchase with enough coins must leave exactly the balance
 * minus the price, and one that cannot be paid must leave the balance as it was.
 */
package com.sg.ui.menu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.sg.brironor.GameHarness;
import com.sg.wellevik.GameRecord;

/**
 * Coin purchases of the lose panel (continue for 89) and the challenge dialog (pass for 59): they
 * spend the coins, and with too few they are refused and nothing is spent. Needs GL and the game's
 * files (the real LWJGL program through GameHarness).
 */
public class CoinSpendTest {

	/**
	 * Sets the balance, clicks continue on a fresh LosePanel, and expects left coins; left equal
	 * to coins means refused.
	 */
	private static void continueWith(final int coins, final int left) throws Exception {
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				GameRecord.coins = coins;
				new ContinueClickListener(new LosePanel()).clicked(null, 0, 0);
				assertEquals(left, GameRecord.coins);
			}
		});
	}

	@Test
	public void continueSpends89Coins() throws Exception {
		// 100 - 89 = 11.
		continueWith(100, 11);
	}

	@Test
	public void continueIsRefusedWithTooFewCoins() throws Exception {
		// 88 is one short of the 89 the continue costs, so nothing may be spent.
		continueWith(88, 88);
	}

	@Test
	public void challengePassIsRefusedWithTooFewCoins() throws Exception {
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				// One short of the 59 the pass costs.
				GameRecord.coins = 58;
				new ChallengeButtonListener(new ChallengeDialog()).touchUp(null, 0, 0, 0, 0);
				assertEquals(58, GameRecord.coins);
			}
		});
	}
}
