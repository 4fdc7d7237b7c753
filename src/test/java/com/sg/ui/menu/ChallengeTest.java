/*
 * Plays the first challenge stage through real taps and checks what winning and skipping the
 * cool-down write into GameRecord. tap and card find actors by the class name of their listeners,
 * so they work without knowing the layout, and openChallengeScreen chains card, dialog and screen.
 * The steps must run in order: the win sets baseTime, which the reopened screen reads as a running
 * timer, and the coin skip moves baseTime back a day. The last block opens the screen directly to
 * check how stage icons lock per card row, with rows 16 cards apart starting at card 36.
 */
package com.sg.ui.menu;

import static com.sg.brironor.GameHarness.closeTheMapOffers;
import static com.sg.brironor.GameHarness.findActorWithListener;
import static com.sg.brironor.GameHarness.tapWhenShownAndStill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;

/**
 * A challenge stage, by taps on the real screens: the map's challenge card opens the challenge
 * dialog, its team button the challenge screen, whose entry button and the stage's start card start
 * the first stage. Winning it (the player's scoring stood in for by the board's own score call)
 * records the stage's best score and starts the 24 hours' cool-down, which the challenge screen
 * then shows; skipping the wait there for 19 coins ends it and offers the next stage. The stages
 * are the ones the card names (its exDat). Needs GL and the game's files (the map, the challenge
 * dialog, screen and win dialog, the stages' boards; the real program through GameHarness).
 */
public class ChallengeTest {

	/**
	 * One day in milliseconds, the cool-down's length.
	 */
	private static final long DAY = 86400000L;

	/** Taps the first actor on the screen carrying a listener of exactly the class (see tapWhenShownAndStill). */
	private static void tap(final Class<?> listener) throws Exception {
		// The lookup runs again on every retry, so an actor that appears later is still found.
		tapWhenShownAndStill(() -> findActorWithListener(SceneManager.getRoot(), listener.getName()));
	}

	/** The map's card of the given index: the cards carry the map's touch listener in index order. */
	private static Actor card(int index) {
		// The first listener-carrying actor gives the parent; its siblings are the cards.
		final Actor first = findActorWithListener(SceneManager.getLayer(LayerKind.map), "com.sg.wellevik.MapPointTouchListener");
		int i = 0;
		// With no card found, an empty array makes the loop end and the method return null, which
		// tapWhenShownAndStill keeps waiting on.
		for (Actor a : first == null ? new Array<Actor>() : first.getParent().getChildren()) {
			// Counts only children that carry the listener themselves; i grows only on those, so
			// index 0 is the first card, whatever other children sit between the cards.
			if (findActorWithListener(a, "com.sg.wellevik.MapPointTouchListener") == a && i++ == index) {
				return a;
			}
		}
		return null;
	}

	/** From the map, through the challenge card and dialog, to the challenge screen. */
	private static void openChallengeScreen(final int cardIndex) throws Exception {
		tapWhenShownAndStill(() -> card(cardIndex));
		tap(TeamButtonListener.class);
		// Waits up to 10 s for the screen to exist and be attached to a stage.
		assertTrue("no challenge screen", GameHarness.until(
				() -> ChallengeScreen.instance != null && ChallengeScreen.instance.getStage() != null, 10));
	}

	@Test
	public void winningAStageStartsTheCoolDownAndCoinsSkipIt() throws Exception {
		// A player whose next level is the first challenge card, no challenge stage won yet and no
		// cool-down running, comes to the map; the day's gift and coin offers come first and are
		// closed.
		final int cardIndex = GameHarness.call(() -> {
			// Clears the first three best scores of each row, so no stage counts as won.
			for (int[] row : GameRecord.bestScores) {
				row[0] = row[1] = row[2] = 0;
			}
			// The progress is the first free fruit card, which also becomes the card index used to
			// find the card and its row.
			GameRecord.progress = GameRecord.findFreeFruitId();
			// One millisecond after the epoch lies more than a day back, which satisfies the same
			// test the skip check uses (baseTime <= now - DAY), so no cool-down is running.
			GameRecord.baseTime = 1L;
			// Full energy so starting the stage is not blocked by missing lives.
			GameRecord.energy = GameRecord.maxEnergy;
			GameRecord.newDay = false;
			GameRecord.rewardReady = true;
			GameRecord.tipShown = false;
			MainGame.instance.setScreenLoading(RankChoose.getInstance(), null, Effects.backgroundActor);
			return GameRecord.progress;
		});
		closeTheMapOffers(cardIndex);

		// The first stage: entry button on the challenge screen, then the stage's start card.
		openChallengeScreen(cardIndex);
		// The stage ids are read once here, so the later checks and the next card's ids derive
		// from them.
		final int[] stages = GameHarness.call(() -> ChallengeScreen.instance.stageIds);
		tap(ChallengeClickListener.class);
		tap(ClaimButtonListener.class);
		// The stage's goal panel waits for a tap.
		tap(HideOnTapListener.class);
		// Waits up to 30 s until the replay board is the map's, runs the first stage's rank and
		// sits idle.
		assertTrue("the stage did not start", GameHarness.until(() -> Hub.isReplay && GameMap.instance == Hub.board
				&& Hub.instance.rankId == stages[0] && GameMap.isIdle(), 30));

		// The win.
		final long wonAfter = System.currentTimeMillis();
		// Adds the level's first score target directly on the game thread, enough for baseScore to
		// reach scores[0] and for the win to follow.
		GameHarness.run(() -> Hub.addBonusSilently(Hub.level.scores[0], 240, 424));
		assertTrue("no win", GameHarness.until(() -> findActorWithListener(SceneManager.getLayer(LayerKind.ui), CancelButtonListener.class.getName()) != null, 60));
		GameHarness.run(() -> {
			// Row of the card: (52 - 36) / 16 = 1, and cards 36 to 51 give row 0.
			final int row = (cardIndex - 36) / 16;
			assertTrue(Hub.baseScore >= Hub.level.scores[0]);
			assertEquals("the stage's best score", Hub.baseScore, GameRecord.bestScores[row][0]);
			assertTrue("the cool-down starts", GameRecord.baseTime >= wonAfter && GameRecord.baseTime <= System.currentTimeMillis());
		});

		// Back on the map, the challenge screen shows the cool-down; 19 coins skip it.
		tap(CancelButtonListener.class);
		openChallengeScreen(cardIndex);
		GameHarness.run(() -> {
			assertTrue(ChallengeScreen.instance.challengeTimer.isRunning());
			// At most a minute may pass between the win and this check, so the remaining time must
			// exceed DAY - 60000.
			assertTrue(ChallengeScreen.instance.challengeTimer.remaining() > DAY - 60000);
			// 24 coins: after spending 19, exactly 5 must be left.
			GameRecord.coins = 19 + 5;
		});
		tap(SkipWaitListener.class);
		assertTrue("the wait did not end", GameHarness.until(
				() -> findActorWithListener(ChallengeScreen.instance, ChallengeClickListener.class.getName()) != null, 5));
		GameHarness.run(() -> {
			assertEquals(5, GameRecord.coins);
			assertFalse(ChallengeScreen.instance.challengeTimer.isRunning());
			assertEquals("the next stage is offered", 1, ChallengeScreen.instance.currentStage);
			// The skip moves baseTime back at least a full day, so the cool-down counts as over.
			assertTrue(GameRecord.baseTime <= System.currentTimeMillis() - DAY);
		});

		// The one screen, shown with two of this card's stages won and then for the next card,
		// where none is won, shows the next card's second stage as locked.
		GameHarness.run(() -> {
			// MAX_VALUE as the best score marks the card's second stage as won.
			GameRecord.bestScores[(cardIndex - 36) / 16][1] = Integer.MAX_VALUE;
			RankChoose.currentIndex = cardIndex;
			assertTrue(ChallengeScreen.open(stages).stageIcons[1].isVisible());
			// Card index + 16 lands in the next row, where no stage is won.
			RankChoose.currentIndex = cardIndex + 16;
			// The next card's stages are this card's ids plus 3 each.
			final ChallengeScreen next = ChallengeScreen.open(new int[] { stages[0] + 3, stages[1] + 3, stages[2] + 3 });
			assertEquals(0, next.stageCount);
			assertFalse(next.stageIcons[1].isVisible());
		});
	}
}
