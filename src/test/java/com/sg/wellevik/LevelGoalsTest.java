/*
 * Plays shipped levels on the real play screen and checks move limits, the countdown bomb, a
 * challenge failure and the idle hint. play refills energy, opens a Hub for the rank (the byte-1
 * constructor for a challenge) and waits for the new board to be idle. move finds the first swap
 * that makes a line in a copy of the board's kinds and performs it. declineMoreMoves taps the
 * close button of the add-steps offer. Each test runs play, then moves, then waits for a panel on
 * the ui layer.
 */
package com.sg.wellevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.transition.Callback;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;
import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.MapCell;
import com.sg.raltaria.AnimationCache;
import com.sg.ui.menu.AddStepDialog;
import com.sg.ui.menu.ChallengeFailDialog;
import com.sg.ui.menu.LosePanel;

/**
 * NEEDS GL: plays the shipped levels (data/rank.dat, tile.dat, map/move.tmx and bomb.tmx) on the
 * real play screen of the program (GameHarness), one swap at a time, and declines the add-steps
 * offer by a tap on its close button. Needs the game's files as GameMapPlayTest does.
 */
public class LevelGoalsTest {

	@BeforeClass
	public static void startGame() throws Exception {
		// The level map loads the animal animations before any level is played; the failure
		// panel shows the fox.
		GameHarness.run(() -> AnimationCache.load("fox"));
	}

	/** Opens the rank on the play screen as the level's start panel does, and starts play. */
	private static void play(final int rank, final boolean challenge) throws Exception {
		final GameMap old = GameHarness.call(() -> {
			// Energy is set to its maximum before every level, so each test opens its level with
			// the same energy.
			GameRecord.energy = GameRecord.maxEnergy;
			GameMap.pendingSpawns = null;
			RankChoose.stageRank = rank;
			MainGame.instance.setScreenLoading(challenge ? new Hub(rank, (byte) 1) : new Hub(rank), Callback.create(),
					Effects.backgroundActor);
			// Returned before the switch takes effect, so the wait below can tell the new board
			// from the old one.
			return GameMap.instance;
		});
		assertTrue(GameHarness.until(() -> GameMap.instance != old && GameMap.instance == Hub.board, 30));
		// The goal panel waits for a tap, which calls finishRank.
		GameHarness.frames(150);
		GameHarness.run(() -> {
			if (GameMap.state == GameState.ready) {
				Hub.instance.finishRank();
			}
		});
		assertTrue(GameHarness.until(GameMap::isIdle, 10));
	}

	private static int kind(int r, int c) {
		// Cells outside 0..8, and tiles that are missing or not movable, read as kind 0. lineAt
		// and move treat kind 0 as no candy.
		FruitTile t = r < 0 || r > 8 || c < 0 || c > 8 ? null : GameMap.getCandy(r, c);
		return t == null || !GameMap.isMovable(t) ? 0 : t.kind;
	}

	/**
	 * Counts the run of equal kinds through (r,c) along its row and along its column, including
	 * the cell itself. For example, one equal kind on each side gives h = 3. Kind 0 never makes a
	 * line.
	 */
	private static boolean lineAt(int[][] k, int r, int c) {
		int h = 1, v = 1;
		for (int i = c - 1; i >= 0 && k[r][i] == k[r][c]; i--) h++;
		for (int i = c + 1; i < 9 && k[r][i] == k[r][c]; i++) h++;
		for (int i = r - 1; i >= 0 && k[i][c] == k[r][c]; i--) v++;
		for (int i = r + 1; i < 9 && k[i][c] == k[r][c]; i++) v++;
		return k[r][c] > 0 && (h >= 3 || v >= 3);
	}

	/** Makes the first swap (in reading order) that lines up three, and waits for the board. */
	private static void move() throws Exception {
		// The failure message reports the state, the goal and the moves left, all read on the game
		// thread.
		if (!GameHarness.until(GameMap::isIdle, 20)) {
			fail(GameHarness.call(() -> "the board did not settle: " + GameMap.state + ", goal " + Hub.grid + ", moves left " + Hub.maxStep));
		}
		assertTrue("no move on the board", GameHarness.call(() -> {
			int[][] k = new int[9][9];
			for (int r = 0; r < 9; r++) for (int c = 0; c < 9; c++) k[r][c] = kind(r, c);
			// Each cell is tried with its right neighbour when d is 0 (r2 = r, c2 = c + 1) and
			// with the cell below when d is 1 (r2 = r + 1, c2 = c).
			for (int r = 0; r < 9; r++) for (int c = 0; c < 9; c++) for (int d = 0; d < 2; d++) {
				int r2 = r + d, c2 = c + 1 - d;
				if (r2 > 8 || c2 > 8 || k[r][c] == 0 || k[r2][c2] == 0) continue;
				// The pair is swapped in the copy, tested, and swapped back before trySwap. If the
				// board refuses, the scan goes on over an unchanged copy.
				int t = k[r][c]; k[r][c] = k[r2][c2]; k[r2][c2] = t;
				boolean line = lineAt(k, r, c) || lineAt(k, r2, c2);
				k[r2][c2] = k[r][c]; k[r][c] = t;
				// Only a swap the copy shows making a line is handed to the board. The first swap
				// the board takes ends the scan.
				if (line && Hub.board.trySwap(r, c, r2, c2)) return true;
			}
			return false;
		}));
		// A short pause lets the swap begin. The following wait also ends on gameOver or c4, and
		// its result is not asserted.
		Thread.sleep(300);
		GameHarness.until(() -> GameMap.isIdle() || GameMap.state == GameState.gameOver || GameMap.state == GameState.c4, 20);
	}

	/**
	 * Returns the first direct child of the group that is an instance of type. Deeper descendants
	 * are not searched.
	 */
	private static Actor shown(Group group, Class<?> type) {
		for (Actor a : group.getChildren()) {
			if (type.isInstance(a)) return a;
		}
		return null;
	}

	/** Declines the add-steps offer, once it has slid in, by a tap on its close button. */
	private static void declineMoreMoves() throws Exception {
		assertTrue("no add-steps offer", GameHarness.until(() -> shown(SceneManager.getLayer(LayerKind.top), AddStepDialog.class) != null, 10));
		// Waits 1.5 s for the offer to finish sliding in, so the centre taken below is where the
		// button comes to rest.
		Thread.sleep(1500);
		final Vector2 close = GameHarness.call(() -> {
			// The close button is the actor that carries the listener class named here. Its centre
			// is then tapped as a real touch.
			Actor button = GameHarness.findActorWithListener(shown(SceneManager.getLayer(LayerKind.top), AddStepDialog.class),
					"com.sg.ui.menu.StartButtonListener2");
			return GameHarness.centre(button);
		});
		GameHarness.tap(close.x, close.y);
	}

	/** Leaves one move, spends it short of the goal, and declines the add-steps offer that follows. */
	private static void spendTheLastMoveAndDeclineMore() throws Exception {
		// Moves left is set to 1, so the next move is the last.
		GameHarness.run(() -> Hub.maxStep = 1);
		move();
		// The last move must leave the goal open, so the loss path is what gets tested.
		assertFalse(GameHarness.call(() -> Hub.grid.isComplete()));
		declineMoreMoves();
	}

	private static Callable<Boolean> onUi(final Class<?> type) {
		return () -> shown(SceneManager.getLayer(LayerKind.ui), type) != null;
	}

	@Test
	public void aScoreLevelTakesSeveralMovesAndRunningOutOffersMovesThenLoses() throws Exception {
		play(6, false);
		final int moves = GameHarness.call(() -> Hub.maxStep);
		// Rank 6's first goal group has type 1, the same as the group in GameMapRulesTest's
		// testRank.
		assertEquals(1, (int) GameHarness.call(() -> Hub.level.groups[0][0]));
		move();
		move();
		assertFalse("two moves met the goal", GameHarness.call(() -> Hub.grid.isComplete()));
		// Each move costs one, so two moves leave moves - 2.
		assertEquals(moves - 2, (int) GameHarness.call(() -> Hub.maxStep));
		// The player has spent all moves but the last.
		spendTheLastMoveAndDeclineMore();
		assertTrue("no lose panel", GameHarness.until(onUi(LosePanel.class), 15));
	}

	@Test
	public void theBombCounterFallsEachMoveAndLosesAtZero() throws Exception {
		play(5, false);
		FruitTile bomb = null;
		// Moves are made, up to eight, until a type-4 tile appears with more than one count left,
		// so the next move cannot bring it to zero.
		for (int i = 0; i < 8 && bomb == null; i++) {
			move();
			bomb = GameHarness.call(() -> {
				for (int r = 0; r < 9; r++) for (int c = 0; c < 9; c++) {
					FruitTile t = GameMap.getCandy(r, c);
					if (t != null && t.tileType == 4 && t.timeLeft > 1) return t;
				}
				return null;
			});
		}
		assertNotNull("no countdown bomb on the board", bomb);
		final FruitTile counting = bomb;
		final int left = counting.timeLeft;
		move();
		// Unless the move cleared it (tiles are pooled: a cleared one may come back as a candy), the
		// bomb counted down by one.
		if (GameHarness.call(() -> GameMap.getCandy(counting.row, counting.col) == counting && counting.tileType == 4)) {
			assertEquals(left - 1, counting.timeLeft);
		}
		assertFalse(GameHarness.call(() -> Hub.grid.isComplete()));
		// Every type-4 tile is set to 1, so the next move runs each one down to zero.
		GameHarness.run(() -> {
			for (int r = 0; r < 9; r++) for (int c = 0; c < 9; c++) {
				FruitTile t = GameMap.getCandy(r, c);
				if (t != null && t.tileType == 4) t.timeLeft = 1;
			}
		});
		move();
		declineMoreMoves();
		assertTrue("no lose panel", GameHarness.until(onUi(LosePanel.class), 15));
	}

	@Test
	public void aChallengeStageCanBeFailed() throws Exception {
		// The first stage of the map's first challenge card.
		final int stage = GameHarness.call(() -> {
			// The stage is the first value of extraData in the map cell whose id is 6. If no such
			// cell exists, the stage is -1.
			for (MapCell cell : GameData.loadMap("data/EmptyMap_0.json").cells) {
				if (cell.id == 6) return cell.extraData[0];
			}
			return -1;
		});
		play(stage, true);
		spendTheLastMoveAndDeclineMore();
		assertTrue("no challenge fail dialog", GameHarness.until(onUi(ChallengeFailDialog.class), 15));
	}

	@Test
	public void anIdleBoardShowsItsHint() throws Exception {
		play(6, false);
		// Within 8 seconds some special tile must reach state 3 with an animation set, which is
		// what counts as the hint here.
		assertTrue("no hint after 5 s", GameHarness.until(() -> {
			for (BaseTile t : (Iterable<BaseTile>) Hub.board.specialTiles) {
				if (t.state == 3 && t.animation != null) return true;
			}
			return false;
		}, 8));
	}
}
