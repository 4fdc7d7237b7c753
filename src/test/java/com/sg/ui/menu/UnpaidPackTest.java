/*
 * Checks that a gift pack the payment host declines grants nothing. The test snapshots the coins
 * and four item stocks on the game thread and opens the popup. It takes the popup's carrier as the
 * newest child of the bottom layer, lets ten frames pass for the host's answer, and then requires
 * the same snapshot and a carrier with no parent.
 */
package com.sg.ui.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.Callable;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.brironor.GameHarness;
import com.sg.wellevik.GameRecord;

/**
 * The gift pack offered when coins run short (reward 14: 188 coins and four items) is asked of
 * the payment host, which answers "not paid": the popup's carrier is dropped and nothing is
 * granted. Needs GL (the real LWJGL program through GameHarness, whose launcher installs the
 * PaymentHost).
 */
public class UnpaidPackTest {

	/**
	 * The order is the coins, then the stocks of items 1, 2, 3 and 5. Both snapshots use this
	 * order, so assertArrayEquals compares each value with its own earlier value.
	 */
	private static int[] grants() {
		return new int[] { GameRecord.coins, GameRecord.counters[1][0], GameRecord.counters[2][0],
				GameRecord.counters[3][0], GameRecord.counters[5][0] };
	}

	@Test
	public void unpaidPackGrantsNothing() throws Exception {
		final int[] before = GameHarness.call(new Callable<int[]>() {
			@Override
			public int[] call() {
				return grants();
			}
		});
		final Actor carrier = GameHarness.call(new Callable<Actor>() {
			@Override
			public Actor call() {
				GiftDialog.showZoomPopup(null, null);
				// peek returns the last child, which is the actor that showZoomPopup has just
				// added to the bottom layer.
				return SceneManager.getLayer(LayerKind.bottom).getChildren().peek();
			}
		});
		// The host answers on the next frame.
		GameHarness.frames(10);
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				assertArrayEquals(before, grants());
				// A null parent means the carrier has been removed from the bottom layer.
				assertNull(carrier.getParent());
			}
		});
	}
}
