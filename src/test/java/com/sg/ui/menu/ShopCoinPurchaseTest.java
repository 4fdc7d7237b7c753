/*
 * Drives a coin purchase through the game's own listeners and checks the coins and the item's
 * stock afterwards. toMap brings up the map and waits until its panel is on a stage. buy runs on
 * the game thread in two steps: first it sets the coins and reward flags and presses the shop
 * button, then it finds the item's cell, taps it and presses the dialog's buy button. The grant
 * lands only after the dialog closes, so stockIs is polled rather than read once. Each test must
 * call toMap before buy.
 */
package com.sg.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.RankChoose;

/**
 * Buying a shop item for coins, through the shop's own listeners: the map's shop button opens the
 * shop, the cell's tap opens the PurchaseDialog, its buy button spends the coins, and the item is granted when the dialog has
 * closed. Needs GL and the game's files (the real LWJGL program through GameHarness).
 */
public class ShopCoinPurchaseTest {

	/** The first coin-priced cell: item type 1, offered at 9/10 of its price. */
	private static final int ITEM = 1;

	/**
	 * Searches the actor tree depth first for the ItemCell of the given type. A matching child is
	 * returned before its own children are searched. Null means no such cell exists under the
	 * group, and the caller reports that as the shop not having opened.
	 */
	private static ItemCell cell(Group group, int itemType) {
		for (Actor child : group.getChildren()) {
			if (child instanceof ItemCell && ((ItemCell) child).itemType == itemType) {
				return (ItemCell) child;
			}
			if (child instanceof Group) {
				ItemCell found = cell((Group) child, itemType);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Brings up the map, whose overlay menu has the shop button. */
	private static void toMap() throws Exception {
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				GameRecord.newDay = false;
				MainGame.instance.setScreenLoading(RankChoose.getInstance(), null, Effects.backgroundActor);
			}
		});
		// The map counts as up once RankChoose has built uiPanel and that panel has been added to
		// a stage. The wait gives up after 30 seconds.
		assertTrue("the map did not come up", GameHarness.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return RankChoose.instance.uiPanel != null && RankChoose.instance.uiPanel.getStage() != null;
			}
		}, 30));
	}

	/**
	 * Presses the map's shop button, then (once the shop is up) taps the item's cell and presses
	 * the dialog's buy button.
	 */
	private static void buy(final int coins) throws Exception {
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				// The coins and flags are set in the same run as the button press, so the shop
				// opens with these values already in place.
				GameRecord.coins = coins;
				GameRecord.rewardReady = true;
				GameRecord.counters[ITEM][1] = 1;
				// The listener is found on the map's panel and called directly with a null event
				// and zero coordinates, so the button's place on screen does not matter.
				GameHarness.findListener(RankChoose.instance.uiPanel, OpenShopListener.class).touchDown(null, 0, 0, 0, 0);
			}
		});
		// The cell is looked up in a second run, after the first has returned, so the shop opened
		// by the button press is already in the top layer.
		GameHarness.run(new Runnable() {
			@Override
			public void run() {
				ItemCell cell = cell(SceneManager.getLayer(LayerKind.top), ITEM);
				assertNotNull("the shop did not open", cell);
				((InputListener) cell.tapListener).touchUp(null, 0, 0, 0, 0);
				BuyItemListener buy = GameHarness.findListener(PurchaseDialog.instance, BuyItemListener.class);
				assertNotNull(buy);
				buy.touchUp(null, 0, 0, 0, 0);
			}
		});
	}

	/**
	 * This is a condition for GameHarness.until. It is true once the item's stock,
	 * counters[ITEM][0], equals n.
	 */
	private static Callable<Boolean> stockIs(final int n) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameRecord.counters[ITEM][0] == n;
			}
		};
	}

	@Test
	public void buyingForCoinsSpendsThemAndAddsTheItem() throws Exception {
		toMap();
		// The stock is read after the map is up and before buying. A successful purchase adds
		// costB to it.
		final int stock = GameRecord.counters[ITEM][0];
		// What the cell shows: 59 coins, 53 at its 9/10.
		final int price = 53;
		final int amount = GameData.items[ITEM].costB;
		assertTrue(amount > 0);
		// Five coins above the price, so a successful buy leaves exactly 58 - 53 = 5.
		buy(price + 5);
		assertEquals(5, GameRecord.coins);
		// The grant comes only after the dialog has closed, so the stock is polled for up to 10
		// seconds.
		assertTrue(GameHarness.until(stockIs(stock + amount), 10));
	}

	@Test
	public void tooFewCoinsIsRefused() throws Exception {
		toMap();
		final int stock = GameRecord.counters[ITEM][0];
		// Here the price is derived from costA rather than written out. The cast truncates toward
		// zero, for example 53.1 becomes 53.
		final int price = (int) (GameData.items[ITEM].costA * 0.9F);
		assertTrue(price > 0);
		// One coin short of the discounted price.
		buy(price - 1);
		// A refusal raises no event to wait for, so a fixed 180 frames pass before the coins and
		// the stock are checked as unchanged.
		GameHarness.frames(180);
		assertEquals(price - 1, GameRecord.coins);
		assertEquals(stock, GameRecord.counters[ITEM][0]);
	}
}
