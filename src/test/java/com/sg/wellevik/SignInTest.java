/*
 * Signs the sign-in panel on a simulated new day and checks that cell 1 is marked, that coins rise
 * by 6, and that opening the panel again the same day hides the sign button. Everything runs in
 * one GL-thread runnable. The static values the test changes are saved first and restored in
 * finally, so later tests see what they had before.
 */
package com.sg.wellevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.util.Calendar;

import org.junit.Test;

import com.sg.a.a.screen.Assets;
import com.sg.brironor.GameHarness;

/**
 * NEEDS GL: runs on the GL thread of the real program started by GameHarness, with the game's
 * files: marketRecive.pack, ui.pack (29, shuzijfdjs), effect.pack with particle/qiaod01.p,
 * qiaod02.p, qiandao.p, touxiang.png, sound luckjewel.ogg.
 */
public class SignInTest {

	@Test
	public void signingOnANewDayMarksTheDayAndAddsCoinsOnlyOnce() throws Exception {
		// The grid has 30 cells: on the 31st the panel offers no sign at all.
		assumeTrue(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 31);
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				int coins = GameRecord.coins;
				int lastDay = SignInPanel.lastSignedDay;
				long lastDayTime = GameRecord.lastDayTime;
				boolean newDay = GameRecord.newDay, dailyReset = GameRecord.dailyReset;
				int[] slots = GameRecord.slots.clone();
				try {
					// Day 0 of this month was signed, and a day has passed since the last start.
					int[] today = GameRecord.todayDate();
					GameRecord.slots[3] = today[0];
					GameRecord.slots[4] = today[1];
					SignInPanel.lastSignedDay = 0;
					// A lastDayTime of 0 lies long before today, so refreshDaily is expected to
					// treat this start as a new day.
					GameRecord.lastDayTime = 0;
					GameRecord.refreshDaily();
					RankChoose.getInstance().effectAtlas = Assets.getAtlas("effect.pack");
					SignInPanel panel = SignInPanel.open(null);
					assertTrue(panel.signButton.isVisible());
					// Cell 1 is a plain day (cells 2, 5, 8, ... hold gifts instead of coins).
					int day = 1;

					Effects.deactivate();
					SignButtonListener sign = new SignButtonListener(panel);
					// touchDown must return true, since scene2d only sends touchUp to a listener
					// whose touchDown accepted the touch; touchUp is what starts the sign.
					assertTrue(sign.touchDown(null, 0, 0, 0, 0));
					sign.touchUp(null, 0, 0, 0, 0);
					// The cursor walks to the cell for one second, then the cell is signed.
					for (int i = 0; i < 12; i++) {
						panel.act(0.1f);
					}
					assertEquals(day, SignInPanel.lastSignedDay);
					assertTrue(((DayCell) panel.cells.get(day)).signed);
					// Plain day 1 pays 6 coins.
					assertEquals(coins + 6, GameRecord.coins);

					// The same day: the panel offers no second sign.
					assertFalse(SignInPanel.open(null).signButton.isVisible());
				} finally {
					Effects.deactivate();
					GameRecord.coins = coins;
					SignInPanel.lastSignedDay = lastDay;
					GameRecord.lastDayTime = lastDayTime;
					// slots is restored by putting back the saved clone, because the test wrote
					// into the array in place.
					GameRecord.slots = slots;
					GameRecord.newDay = newDay;
					GameRecord.dailyReset = dailyReset;
				}
			}
		});
	}
}
