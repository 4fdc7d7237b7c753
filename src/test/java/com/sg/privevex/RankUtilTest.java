/*
 * Checks RankUtil's two conversions between total stars and rank: scoreToRank on both sides of its
 * band edges (59/60 and 403/404 stars), and rankToScore for one rank in each band and for rank 1.
 */
package com.sg.privevex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RankUtilTest {

	@Test
	public void rankFromTotalStarsFollowsItsThreeBandsAcrossTheirBounds() {
		assertEquals(8384, RankUtil.scoreToRank(0));
		assertEquals(7000, RankUtil.scoreToRank(59));
		assertEquals(7000, RankUtil.scoreToRank(60));
		assertEquals(542, RankUtil.scoreToRank(403));
		assertEquals(497, RankUtil.scoreToRank(404));
		// The top score gives rank 5, not 1, yet rankToScore(1) returns that same score, so the
		// two conversions do not undo each other at the top.
		assertEquals(5, RankUtil.scoreToRank(RankUtil.R1_SCORE));
	}

	@Test
	public void rankToScoreFindsTheStarsOfARankInEachBand() {
		assertEquals(9, RankUtil.rankToScore(8000));
		assertEquals(404, RankUtil.rankToScore(497));
		assertEquals(594, RankUtil.rankToScore(10));
		assertEquals(RankUtil.R1_SCORE, RankUtil.rankToScore(1));
	}
}
