package com.sg.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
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

	private static final long DAY = 86400000L;

	/** The first actor under a, a itself included, carrying a listener of the class (by name). */
	private static Actor find(Actor a, String listener) {
		for (EventListener l : a.getListeners()) {
			if (l.getClass().getName().equals(listener)) {
				return a;
			}
		}
		if (a instanceof Group) {
			for (Actor child : ((Group) a).getChildren()) {
				Actor found = find(child, listener);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Where taps are tried on an actor, in each direction: the middle first, then outwards. */
	private static final float[] SPOTS = { 0.5f, 0.3f, 0.7f, 0.1f, 0.9f };

	/** Taps the actor through the program's input once it is there and stands still. */
	private static void tap(final Callable<Actor> which) throws Exception {
		final Actor[] a = new Actor[1];
		final Vector2[] at = new Vector2[1];
		assertTrue("nothing to tap", GameHarness.until(() -> {
			Actor now = which.call();
			Vector2 last = at[0];
			at[0] = now == null || now.getStage() == null ? null : reachable(now);
			boolean still = now == a[0] && at[0] != null && at[0].epsilonEquals(last, 0.5f);
			a[0] = now;
			return still;
		}, 30));
		GameHarness.tap(at[0].x, at[0].y);
	}

	/**
	 * The first point of the actor's part on the screen, from the middle out, that a tap reaches;
	 * else the middle of the screen's points that do (the map draws its cards shifted).
	 */
	private static Vector2 reachable(Actor a) {
		Vector2 p = a.localToStageCoordinates(new Vector2(0, 0));
		Vector2 q = a.localToStageCoordinates(new Vector2(a.getWidth(), a.getHeight()));
		float x0 = Math.max(0, Math.min(p.x, q.x)), x1 = Math.min(480, Math.max(p.x, q.x));
		float y0 = Math.max(0, Math.min(p.y, q.y)), y1 = Math.min(848, Math.max(p.y, q.y));
		for (float f : SPOTS) {
			for (float g : SPOTS) {
				Vector2 c = new Vector2(x0 + (x1 - x0) * f, y0 + (y1 - y0) * g);
				if (x1 > x0 && y1 > y0 && reaches(a, c)) {
					return c;
				}
			}
		}
		Vector2 sum = new Vector2();
		int n = 0;
		for (int y = 4; y < 848; y += 8) {
			for (int x = 4; x < 480; x += 8) {
				if (reaches(a, new Vector2(x, y))) {
					sum.add(x, y);
					n++;
				}
			}
		}
		return n == 0 ? null : sum.scl(1f / n);
	}

	private static boolean reaches(Actor a, Vector2 c) {
		Actor hit = a.getStage().hit(c.x, c.y, true);
		while (hit != null && hit != a) {
			hit = hit.getParent();
		}
		return hit == a;
	}

	private static void tap(final Class<?> listener) throws Exception {
		tap(() -> find(SceneManager.getRoot(), listener.getName()));
	}

	/** The map's card of the given index: the cards carry the map's touch listener in index order. */
	private static Actor card(int index) {
		final Actor first = find(SceneManager.getLayer(LayerKind.map), "com.sg.wellevik.MapPointTouchListener");
		int i = 0;
		for (Actor a : first == null ? new Array<Actor>() : first.getParent().getChildren()) {
			if (find(a, "com.sg.wellevik.MapPointTouchListener") == a && i++ == index) {
				return a;
			}
		}
		return null;
	}

	/** From the map, through the challenge card and dialog, to the challenge screen. */
	private static void openChallengeScreen(final int cardIndex) throws Exception {
		tap(() -> card(cardIndex));
		tap(TeamButtonListener.class);
		assertTrue("no challenge screen", GameHarness.until(
				() -> ChallengeScreen.instance != null && ChallengeScreen.instance.getStage() != null, 10));
	}

	@Test
	public void winningAStageStartsTheCoolDownAndCoinsSkipIt() throws Exception {
		// A player whose next level is the first challenge card, no challenge stage won yet and no
		// cool-down running, comes to the map; the day's gift and coin offers come first and are
		// closed.
		final int cardIndex = GameHarness.call(() -> {
			for (int[] row : GameRecord.bestScores) {
				row[0] = row[1] = row[2] = 0;
			}
			GameRecord.progress = GameRecord.findFreeFruitId();
			GameRecord.baseTime = 1L;
			GameRecord.energy = GameRecord.maxEnergy;
			GameRecord.newDay = false;
			GameRecord.rewardReady = true;
			GameRecord.tipShown = false;
			MainGame.instance.setScreenLoading(RankChoose.getInstance(), null, Effects.backgroundActor);
			return GameRecord.progress;
		});
		tap(ButtonClickListener.class);
		tap(ResumeClickListener.class);

		// The first stage: entry button on the challenge screen, then the stage's start card.
		openChallengeScreen(cardIndex);
		final int[] stages = GameHarness.call(() -> ChallengeScreen.instance.stageIds);
		tap(ChallengeClickListener.class);
		tap(ClaimButtonListener.class);
		// The stage's goal panel waits for a tap.
		tap(HideOnTapListener.class);
		assertTrue("the stage did not start", GameHarness.until(() -> Hub.isReplay && GameMap.instance == Hub.board
				&& Hub.instance.rankId == stages[0] && GameMap.isIdle(), 30));

		// The win.
		final long wonAfter = System.currentTimeMillis();
		GameHarness.run(() -> Hub.addBonusSilently(Hub.level.scores[0], 240, 424));
		assertTrue("no win", GameHarness.until(() -> find(SceneManager.getLayer(LayerKind.ui), CancelButtonListener.class.getName()) != null, 60));
		GameHarness.run(() -> {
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
			assertTrue(ChallengeScreen.instance.challengeTimer.remaining() > DAY - 60000);
			GameRecord.coins = 19 + 5;
		});
		tap(SkipWaitListener.class);
		assertTrue("the wait did not end", GameHarness.until(
				() -> find(ChallengeScreen.instance, ChallengeClickListener.class.getName()) != null, 5));
		GameHarness.run(() -> {
			assertEquals(5, GameRecord.coins);
			assertFalse(ChallengeScreen.instance.challengeTimer.isRunning());
			assertEquals("the next stage is offered", 1, ChallengeScreen.instance.currentStage);
			assertTrue(GameRecord.baseTime <= System.currentTimeMillis() - DAY);
		});
	}
}
