/*
 * Puts the last tick 299 and then 301 seconds back and lets the lives panel act once each time.
 * The first must leave energy at 19 and the second must raise it to the maximum of 20.
 */
package com.sg.ui.menu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.sg.brironor.GameHarness;
import com.sg.wellevik.GameRecord;

/**
 * The lives panel's countdown gives a life once its interval (five minutes) has run out, and not
 * before. Needs GL and the game's files (the real LWJGL program through GameHarness).
 */
public class LifeTimerTest {

	@Test
	public void timerGivesALifeAfterItsInterval() throws Exception {
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				LifePanel panel = LifePanel.getInstance();
				GameRecord.maxEnergy = 20;
				GameRecord.energy = 19;
				// One second short of the 300 s interval.
				GameRecord.lastTickTime = GameRecord.currentTime() - 299000L;
				// Only act runs the panel's timer check; the frame time is small.
				panel.act(0.02f);
				assertEquals(19, GameRecord.energy);
				// One second past the interval, so one life is due: 19 becomes 20.
				GameRecord.lastTickTime = GameRecord.currentTime() - 301000L;
				panel.act(0.02f);
				assertEquals(20, GameRecord.energy);
			}
		});
	}
}
