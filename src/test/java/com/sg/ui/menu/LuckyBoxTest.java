/*
 * Opens the map, then, on the game thread, clears rewardReady and calls runIfLoggedIn, which must
 * defer its action and put the box screen on the top layer. The test taps box1, waits for the
 * close button among the overlay's children and reads the drawn kind from the box. Closing must
 * run the deferred action, detach the box and grant the prize. GameRecord.load then has to bring
 * the same values back.
 */
package com.sg.ui.menu;

import static com.sg.brironor.GameHarness.tapWhenShownAndStill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.RankChoose;

/**
 * The daily lucky box on its own screen: the day's first gated action (MainUi.runIfLoggedIn while
 * GameRecord.rewardReady is false) shows it, a tap on a box draws the prize, and a tap on the close
 * button grants the drawn prize, runs the gated action and saves the record. Needs GL and the
 * game's files (bxdk.pack and its animation, effect.pack, ui.pack; the real program through
 * GameHarness).
 */
public class LuckyBoxTest {

	/** Coins of each prize kind (666, 68, two hours of free lives, 28). */
	private static final int[] COINS = { 666, 68, 0, 28 };

	/**
	 * Expects 100 coins plus the kind's coins; kind 2 alone turns on the free hour and fills
	 * energy, other kinds leave energy as given.
	 */
	private static void assertPrize(int kind, int energy) {
		assertEquals(100 + COINS[kind], GameRecord.coins);
		assertEquals(kind == 2, GameRecord.freeHourActive);
		assertEquals(kind == 2 ? GameRecord.maxEnergy : energy, GameRecord.energy);
		// rewardReady true again, so the box is not offered twice the same day.
		assertTrue("the box shows once a day", GameRecord.rewardReady);
	}

	@Test
	public void closingTheBoxGrantsTheDrawnPrizeAndSavesIt() throws Exception {
		// The box opens over the level map, on its top layer.
		GameHarness.run(() -> {
			GameRecord.progress = 0;
			GameRecord.newDay = false;
			GameRecord.rewardReady = true;
			MainGame.instance.setScreenLoading(RankChoose.getInstance(), null, Effects.backgroundActor);
		});
		// Waits up to 30 s for the map's UI panel to be on a stage.
		assertTrue("the map did not come up", GameHarness.until(
				() -> RankChoose.instance.uiPanel != null && RankChoose.instance.uiPanel.getStage() != null, 30));
		final boolean[] gatedRan = new boolean[1];
		final LuckyBoxScreen box = GameHarness.call(() -> {
			// rewardReady false marks the day's box as due, so the gated action shows it instead
			// of running.
			GameRecord.rewardReady = false;
			GameRecord.coins = 100;
			GameRecord.freeHourActive = false;
			// Five lives short, as a level started from full lives leaves them: the program stamps
			// the refill time with that drop, and the map's timer counts lives back from the stamp.
			GameRecord.energy = GameRecord.maxEnergy;
			// From full energy this drops five, matching energy = maxEnergy - 5 below.
			GameRecord.consumeEnergy();
			// false: the action is held back while the box shows.
			assertFalse(MainUi.runIfLoggedIn(() -> gatedRan[0] = true));
			// The box screen is the newest child of the top layer.
			return (LuckyBoxScreen) SceneManager.getLayer(LayerKind.top).getChildren().peek();
		});
		final int energy = GameRecord.maxEnergy - 5;

		tapWhenShownAndStill(() -> box.boxGroup.findActor("box1"));
		// The box shakes open for 3.6 s; then the prizes show and the close button comes.
		final Actor[] close = new Actor[1];
		assertTrue("no close button", GameHarness.until(() -> {
			for (Actor a : box.overlayGroup.getChildren()) {
				for (EventListener l : a.getListeners()) {
					// Keeps the last actor with the close listener; null until one appears.
					close[0] = l instanceof CloseLuckyListener ? a : close[0];
				}
			}
			return close[0] != null;
		}, 10));
		final int kind = GameHarness.call(() -> box.rewardKind);
		// Tapping "box1" must make 1 the chosen box.
		assertEquals(1, (int) GameHarness.call(() -> box.chosenBox));
		// rewardOrder's entry 1 is the prize under the tapped box.
		assertEquals("the tapped box shows the drawn prize", kind, (int) GameHarness.call(() -> (Integer) box.rewardOrder.get(1)));
		// The action still waits while the box is open.
		assertFalse(gatedRan[0]);

		tapWhenShownAndStill(() -> close[0]);
		// Both must hold within 10 s: the action ran and the box is detached.
		assertTrue(GameHarness.until(() -> gatedRan[0] && box.getParent() == null, 10));
		GameHarness.run(() -> {
			assertPrize(kind, energy);
			// The program's own load brings the saved record back.
			GameRecord.coins = -1;
			GameRecord.freeHourActive = kind != 2;
			GameRecord.energy = -1;
			GameRecord.rewardReady = false;
			GameRecord.load();
			assertPrize(kind, energy);
		});
	}
}
