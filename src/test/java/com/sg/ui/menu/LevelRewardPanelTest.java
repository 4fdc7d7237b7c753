/*
 * Sets the star record on the game thread, opens the map and drives the star panel through screen
 * taps at fixed coordinates. Before each tap, reaches checks which actor a tap there would hit.
 * The first open claims tier 2; the second checks that a tap where the first open's claim button
 * stood grants tier 3 nothing and leaves counters[2][0] as before. The panel needs a second to
 * open before a tap on it counts, hence the sleeps.
 */
package com.sg.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.RankChoose;

/**
 * NEEDS GL: the real program through GameHarness on the level map (see LevelMapTest for its
 * files). The star-reward panel is opened twice by taps on the map's star indicator.
 */
public class LevelRewardPanelTest {

	/** On the GL thread: whether a tap at (x, y) reaches an actor that is, or listens with, a type. */
	private static boolean reaches(float x, float y, Class<?> type) {
		// Asks the harness which actor a tap at (x, y) would hit, matching either the actor's type
		// or any of its listeners.
		return GameHarness.tapReachesActorThat(x, y, a -> type.isInstance(a) || GameHarness.hasListener(a, type));
	}

	@Test
	public void aClaimButtonOfAnEarlierOpenGrantsNothing() throws Exception {
		GameHarness.run(() -> {
			// 75 stars (25 levels of three) with tiers 0 and 1 (30, 51) claimed: tier 2 (72) can
			// be claimed, tier 3 (96) is not reached.
			Arrays.fill(GameRecord.tileStars, 0);
			Arrays.fill(GameRecord.tileStars, 1, 26, 1000000);
			Arrays.fill(GameRecord.itemCounts, 0);
			// itemCounts entries 0 and 1 at 1 mark tiers 0 and 1 as claimed.
			GameRecord.itemCounts[0] = GameRecord.itemCounts[1] = 1;
			GameRecord.progress = 12;
			GameRecord.newDay = false;
			GameRecord.tipShown = false;
			MainGame.instance.setScreenLoading(RankChoose.getInstance(), null, Effects.backgroundActor);
		});
		// The map opens with the daily gift panel; its close button leads on to the map.
		assertTrue(GameHarness.until(() -> reaches(430, 200, ButtonClickListener.class), 30));
		GameHarness.tap(430, 200);
		// The star button sits 30 units above getStarY, at x 55.
		assertTrue(GameHarness.until(() -> reaches(55, MainUi.getStarY() + 30, LevelStarPanel.class), 5));
		final float starY = GameHarness.call(MainUi::getStarY) + 30;
		// Confirms the setup: the record must total 75 stars.
		assertEquals(75, (int) GameHarness.call(GameRecord::totalStars));
		// Baseline for the final check that the second open grants nothing.
		final int before = GameHarness.call(() -> GameRecord.counters[2][0]);

		// First open: tier 2 is claimed with the claim button.
		GameHarness.tap(55, starY);
		// Lets the panel finish opening before its button is tapped.
		Thread.sleep(1000);
		GameHarness.tap(240, 560);
		// Tier 2 marked claimed and the panel gone, within 5 s.
		assertTrue(GameHarness.until(() -> GameRecord.itemCounts[2] == 1 && !reaches(240, 560, LevelRewardPanel.class), 5));

		// Second open: tier 3 is out of reach. A tap where the first claim button stood, right of
		// the star button, grants nothing.
		GameHarness.tap(55, starY);
		Thread.sleep(1000);
		// Asserted first, so a miss cannot pass the test by hitting nothing.
		assertTrue(GameHarness.call(() -> reaches(290, 550, LevelRewardPanel.class)));
		GameHarness.tap(290, 550);
		// Waits the full 4 s; tier 3 showing up at any point fails the test.
		assertFalse("a claim button of the first open granted tier 3", GameHarness.until(() -> GameRecord.itemCounts[3] != 0, 4));
		assertEquals(before, (int) GameHarness.call(() -> GameRecord.counters[2][0]));
	}
}
