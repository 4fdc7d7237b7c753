/*
 * Opens the level map of the running program at a chosen progress and checks its layout and taps,
 * with every lambda run through GameHarness, which runs it on the GL thread or polls a condition
 * until a time limit. openMap resets the static game record and the map singleton, so each check
 * gets a newly built map rather than the one left by the last test. It then waits until the scroll
 * has stopped and the current card lies inside the 480 by 848 screen. onScreen turns actor
 * positions into screen rectangles, and the tests compare those rectangles with stage hits, cloud
 * boxes and the marker.
 */
package com.sg.wellevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.b.tween.SaveStore;
import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.RankInfo;
import com.sg.ui.menu.ChallengeDialog;
import com.sg.ui.menu.StartScreen;

/**
 * NEEDS GL: the level map of the real program (GameHarness), built from the shipped map
 * (data/EmptyMap_0.json), ranks, scripts (map.json, icon2.json) and cloud animation (i028). The
 * map is opened afresh for each state, as a start of the program does, and driven by taps.
 */
public class LevelMapLayoutTest {

	/** Opens a new level map at this progress with the first passed challenges passed. */
	private static void openMap(final int progress, final int passed) throws Exception {
		// openMap closes the map's offers only beyond progress 0; at progress 0 it goes straight
		// to the wait for the map to settle.
		startMap(progress, passed);
		if (progress > 0) {
			GameHarness.closeTheMapOffers(progress);
		}
		// Then it scrolls to the current card.
		assertTrue("the map did not settle", GameHarness.until(() -> RankChoose.instance.state == RankState.stop
				&& !RankChoose.instance.overlayShown
				&& RankChoose.instance.scrollPane.getVisualScrollY() == RankChoose.instance.scrollPane.getScrollY()
				&& new Rectangle(0, 0, 480, 848).contains(onScreen(RankChoose.instance.cards.get(progress))), 30));
	}

	/**
	 * Rows of bestScores below passed get 1000000 in every slot and the rest get 0, so passed 11
	 * marks the first eleven rows as passed.
	 */
	private static void startMap(final int progress, final int passed) throws Exception {
		GameHarness.run(() -> {
			GameRecord.progress = progress;
			for (int row = 0; row < GameRecord.bestScores.length; row++) {
				Arrays.fill(GameRecord.bestScores[row], row < passed ? 1000000 : 0);
			}
			GameRecord.newDay = false;
			GameRecord.tipShown = false;
			// As at a start of the program.
			RankChoose.instance = null;
			RankChoose.autoNext = false;
			// Setting the map screen with a new instance is what starts the build; openMap waits
			// for the result afterwards rather than assuming it is done inside this runnable.
			MainGame.instance.setScreenLoading(RankChoose.getInstance(), null, Effects.backgroundActor);
		});
	}

	/** The screen rectangle an actor of the map is drawn in (the content group shifts drawing). */
	private static Rectangle onScreen(Actor a, float x, float y, float w, float h) {
		// The y is shifted by scrollContent's height minus totalHeight: with content 900 high and
		// a map 1200 high, an actor at stage y 1000 is reported at 700.
		RankChoose map = RankChoose.instance;
		Vector2 v = a.localToStageCoordinates(new Vector2(x, y));
		return new Rectangle(v.x, v.y + map.scrollContent.getHeight() - map.totalHeight, w, h);
	}

	private static Rectangle onScreen(Actor a) {
		return onScreen(a, 0, 0, a.getWidth(), a.getHeight());
	}

	@Test
	public void everyCardOpensItsRanksAndTakesATapWithRoomForTheMarker() throws Exception {
		// At maxProgress every card is built, so the map must hold maxProgress + 1 cards, indexed
		// in order.
		openMap(GameRecord.maxProgress, 11);
		final RankChoose map = GameHarness.call(() -> RankChoose.instance);
		assertEquals(GameRecord.maxProgress + 1, map.cards.size);
		for (int i = 0; i < map.cards.size; i++) {
			CardActor card = map.cards.get(i);
			assertEquals(i, card.index);
			// A card has type 6 exactly when its index is a fruit id; such a card carries three
			// rank ids in counts, the others one, and each must resolve to a RankInfo.
			assertEquals("card " + i, GameRecord.isFruitId(i), card.type == 6);
			for (int k = 0; k < (card.type == 6 ? 3 : 1); k++) {
				assertNotNull("card " + i, GameData.findRank(card.counts[k]));
			}
			// The marker stands 115 below a card (the last test checks this), so every card must
			// be at least 115 up for the marker to fit.
			assertTrue("no room for the marker above card " + i, card.getY() - 115 >= 0);
		}
		// The levels StartScreen explains at progress 20 and 133.
		RankInfo timed = GameData.findRank(map.cards.get(20).counts[0]);
		// Card 20 holds rank 20, while card 133 holds rank 126, so a card's index and its rank id
		// can differ.
		assertEquals(20, timed.id);
		assertTrue(timed.limit > 0 && timed.count == 0);
		RankInfo clearing = GameData.findRank(map.cards.get(133).counts[0]);
		assertEquals(126, clearing.id);
		assertEquals(5, clearing.groups[0][0]);

		// Each card, scrolled to the middle of the screen (or as near as the map goes), takes a tap.
		for (int i = 0; i <= map.cards.size; i++) {
			final int shown = i - 1;
			final int next = i;
			GameHarness.run(() -> {
				if (shown >= 0) {
					CardActor card = map.cards.get(shown);
					Rectangle r = onScreen(card);
					// The hit point lies 30 right of and 32 above the card's lower-left corner,
					// the same point the other tests tap.
					assertSame("card " + shown + " at " + r, card, SceneManager.getStage().hit(r.x + 30, r.y + 32, true));
				}
				if (next < map.cards.size) {
					// 424 is half the 848 screen height, so the card lands near the middle:
					// totalHeight 5000 and card y 1000 give scrollY 3576. The pane clamps the
					// value at either end, and updateVisualScroll makes the hit test see it at
					// once.
					map.scrollPane.setScrollY(map.totalHeight - map.cards.get(next).getY() - 424);
					map.scrollPane.updateVisualScroll();
				}
			});
		}
	}

	@Test
	public void theCloudsCoverTheLockedChapterAndPassingTheChallengeOpensIt() throws Exception {
		// At progress 52 the current card is the challenge card tapped further down.
		openMap(52, 1);
		// The cloud box is read from the first element of the first frame of i028, and each child
		// of map.hint is taken as one cloud drawn at that offset.
		JsonValue cloud = new JsonReader().parse(Gdx.files.internal("animation/i028.json")).get(0).get("frames").get(0)
				.get("elements").get(0);
		GameHarness.run(() -> {
			RankChoose map = RankChoose.instance;
			Rectangle current = onScreen(map.cards.get(52));
			Rectangle marker = onScreen(map.marker);
			// The marker must be fully above y 0 and have its top no more than 2 above the current
			// card's bottom edge.
			assertTrue("the marker is off the screen: " + marker, marker.y >= 0 && marker.y + marker.height <= current.y + 2);
			// Cards 53 to 55 are each under a cloud, clear of the marker; the map ends before card 56.
			for (int i = 53; i <= 55; i++) {
				boolean covered = false;
				for (Actor a : map.hint.getChildren()) {
					Rectangle c = onScreen(a, cloud.getFloat("x"), cloud.getFloat("y"), cloud.getFloat("w"), cloud.getFloat("h"));
					covered |= c.contains(onScreen(map.cards.get(i)));
					// The marker is trimmed by 1 at its top and bottom, so a cloud that merely
					// touches its edge does not count as overlapping it.
					assertFalse(c.overlaps(new Rectangle(marker.x, marker.y + 1, marker.width, marker.height - 2)));
				}
				assertTrue("card " + i + " is not under a cloud", covered);
			}
			// Even scrolled to the top of the map.
			assertTrue(onScreen(map.cards.get(56)).y + 64 + map.scrollPane.getMaxY() - map.scrollPane.getScrollY() <= 0);
			// 100 coins go in and 41 are expected after the pass, so the pass costs 59.
			GameRecord.coins = 100;
			GameRecord.rewardReady = true;
		});
		// The challenge card, then the challenge dialog's coin pass.
		final Rectangle card = GameHarness.call(() -> onScreen(RankChoose.instance.cards.get(52)));
		GameHarness.tap(card.x + 30, card.y + 32);
		assertTrue(GameHarness.until(() -> ChallengeDialog.instance != null && ChallengeDialog.instance.getStage() != null, 5));
		// The fixed wait lets the dialog finish appearing before the centre of its button is read.
		Thread.sleep(1500);
		final Vector2 pass = GameHarness.call(() -> {
			Actor button = GameHarness.findActorWithListener(ChallengeDialog.instance, "com.sg.ui.menu.ChallengeButtonListener");
			return GameHarness.centre(button);
		});
		GameHarness.tap(pass.x, pass.y);
		// The clouds drop away, the next chapter opens and its own clouds stand over card 69.
		assertTrue(GameHarness.until(() -> GameRecord.progress == 53 && RankChoose.instance.hint != null
				&& RankChoose.instance.hint.getX() == RankChoose.instance.cards.get(68).getX(), 20));
		assertEquals(41, (int) GameHarness.call(() -> GameRecord.coins));

		// A new start of the program at progress 53 still opens the map.
		GameHarness.run(GameRecord::save);
		// Saving and then reopening with two passed rows checks that a new start puts the marker
		// exactly 115 below card 53.
		openMap(53, 2);
		assertEquals(GameHarness.call(() -> RankChoose.instance.cards.get(53).getY() - 115),
				GameHarness.call(() -> RankChoose.instance.marker.getY()));
	}

	@Test
	public void theMapCirclesOpenTheCardsUnderThem() throws Exception {
		// At progress 0 and 1 the map shows a hand over the current card; a tap 5 below the hand's
		// y must open the start panel with stageRank set to that card's first rank.
		for (int progress = 0; progress < 2; progress++) {
			openMap(progress, 0);
			assertTrue(GameHarness.until(() -> Tutorial2.guideHand != null && Tutorial2.guideHand.getStage() != null, 10));
			final Vector2 circle = GameHarness.call(() -> new Vector2(Tutorial2.guideHand.getX(), Tutorial2.guideHand.getY() - 5));
			final int index = progress;
			assertTrue(GameHarness.call(() -> onScreen(RankChoose.instance.cards.get(index)).contains(circle)));
			GameHarness.tap(circle.x, circle.y);
			assertTrue(GameHarness.until(() -> StartScreen.instance != null && StartScreen.instance.getStage() != null, 5));
			assertEquals(GameHarness.call(() -> RankChoose.instance.cards.get(index).counts[0]),
					GameHarness.call(() -> RankChoose.stageRank));
			// The panel is removed before the next pass, so the next wait for a shown StartScreen
			// cannot be met by the old panel.
			GameHarness.run(() -> StartScreen.instance.remove());
		}
	}

	@Test
	public void anIconHintFollowedOnceIsNotShownAgain() throws Exception {
		// vars[3] is cleared first; the test expects the hint to come up now and not to come up
		// once it has been followed.
		GameHarness.run(() -> SaveStore.vars[3] = 0);
		// The hint comes up over the map and its daily gift panel.
		startMap(2, 0);
		assertTrue(GameHarness.until(() -> Tutorial2.guideHand != null && Tutorial2.guideHand.getStage() != null, 10));
		// The tap lands 5 left of and 5 above the hand's position.
		final Vector2 hole = GameHarness.call(() -> new Vector2(Tutorial2.guideHand.getX() - 5, Tutorial2.guideHand.getY() + 5));
		GameHarness.tap(hole.x, hole.y);
		assertTrue(GameHarness.until(() -> Tutorial2.guideHand.getStage() == null, 5));

		openMap(2, 0);
		// until must give false here, meaning the hand is still off the stage when the wait of 4
		// runs out.
		assertFalse(GameHarness.until(() -> Tutorial2.guideHand.getStage() != null, 4));
	}
}
