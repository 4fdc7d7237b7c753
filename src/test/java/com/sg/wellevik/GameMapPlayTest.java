/*
 * Plays a fixed 5x5 level on the real play screen and checks clearing, swapping back, striped
 * candies, losing and winning. startGame boots the harness once and saves GameData.tiles and
 * ranks, and restoreData puts them back after the last test. Each test calls startLevel, which
 * installs the test tiles and a test rank with its own move count and goal, opens a new Hub and
 * waits for an idle board. The helpers read board state on the game thread through
 * GameHarness.call.
 */
package com.sg.wellevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.transition.Callback;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;
import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.RankInfo;
import com.sg.brironor.tutorial.common.TileInfo;
import com.sg.raltaria.AnimationCache;
import com.sg.ui.menu.AddStepDialog;
import com.sg.ui.menu.FailurePanel;

/**
 * Plays the 5x5 level map/gp5test.tmx (see GameMapRulesTest) on the real play screen. Needs the GL
 * harness and the game's assets (effect.pack with its particles, ui.pack, tile.pack,
 * animationAtlas.pack, autoTile.pack, bg/bgm, sounds): the level's own tile data and rank are
 * installed by the test. Board before any swap (A=1, B=2, C=3):
 *
 * <pre>
 * B C A B A
 * A B C A B
 * C C A C B
 * B A B A C
 * A A B A C
 * </pre>
 */
public class GameMapPlayTest {
    /**
     * Shared game data as it was before the class ran. restoreData writes these values back.
     */
    private static TileInfo[] savedTiles;
    private static RankInfo[] savedRanks;

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
        GameHarness.run(() -> {
            savedTiles = GameData.tiles;
            savedRanks = GameData.ranks;
            // The level map (RankChoose) loads the animal animations before any level is played;
            // the failure panel shows the fox.
            AnimationCache.load("fox");
        });
    }

    @AfterClass
    public static void restoreData() throws Exception {
        GameHarness.run(() -> {
            GameData.tiles = savedTiles;
            GameData.ranks = savedRanks;
        });
    }

    /** Opens the test level on a new play screen and starts play, as closing the intro panel does. */
    private static void startLevel(final int moves, final int goal) throws Exception {
        // Returns the GameMap in place before the switch, so the wait below can tell the new board
        // from the old one.
        final GameMap old = GameHarness.call(() -> {
            GameData.tiles = GameMapRulesTest.testTiles();
            final RankInfo rank = GameMapRulesTest.testRank();
            rank.count = moves;
            rank.groups = new int[][] { { 1, goal } };
            rank.scores = new int[] { goal, goal * 2, goal * 3 };
            // The test rank goes first and the saved ranks follow it, so the array is one longer.
            // With no saved ranks it holds the test rank alone.
            final RankInfo[] ranks = new RankInfo[(savedRanks == null ? 0 : savedRanks.length) + 1];
            ranks[0] = rank;
            if (savedRanks != null) {
                System.arraycopy(savedRanks, 0, ranks, 1, savedRanks.length);
            }
            GameData.ranks = ranks;
            GameMap.pendingSpawns = null;
            RankChoose.stageRank = rank.id;
            final GameMap previous = GameMap.instance;
            MainGame.instance.setScreenLoading(new Hub(rank.id), Callback.create(), Effects.backgroundActor);
            return previous;
        });
        // The level is ready when GameMap.instance has changed and is the same board the new Hub
        // holds.
        assertTrue(until(() -> GameMap.instance != old && GameMap.instance == Hub.board, 30));
        // RankResetAction runs 1.8 s after the board is built: either play starts or the intro
        // panel waits for a tap, which calls finishRank.
        GameHarness.frames(150);
        GameHarness.run(() -> {
            // finishRank is called only while the board still waits in ready. If play has already
            // started, the call is skipped.
            if (GameMap.state == GameState.ready) {
                Hub.instance.finishRank();
            }
        });
        assertTrue(until(GameMap::isIdle, 10));
    }

    private static boolean until(Callable<Boolean> cond, float seconds) throws Exception {
        return GameHarness.until(cond, seconds);
    }

    private static int candies() throws Exception {
        return GameHarness.call(() -> {
            int n = 0;
            // Layer 4 of GameMap.tiles is counted as the candies. A full 5x5 board gives 25.
            for (BaseTile[] row : GameMap.tiles[4]) {
                for (BaseTile t : row) {
                    n += t == null ? 0 : 1;
                }
            }
            return n;
        });
    }

    private static boolean onLayer(final LayerKind layer, final Class<?> type) throws Exception {
        return GameHarness.call(() -> {
            for (Actor a : SceneManager.getLayer(layer).getChildren()) {
                if (type.isInstance(a)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Returns what trySwap returns, which is whether the board took the swap. A swap that makes no
     * line is still taken and then swapped back.
     */
    private static boolean swap(int r1, int c1, int r2, int c2) throws Exception {
        return GameHarness.call(() -> Hub.board.trySwap(r1, c1, r2, c2));
    }

    @Test
    public void lineClearsAndScores() throws Exception {
        startLevel(20, 100000);
        assertEquals(25, candies());
        // Row 4 A A B A C becomes A A A B C.
        assertTrue(swap(4, 2, 4, 3));
        assertTrue(until(GameMap::isIdle, 10));
        // Three A are cleared, leaving 25 - 3 = 22 once the board is idle.
        assertEquals(22, candies());
        // One move is spent: 20 - 1 = 19.
        assertEquals(19, (int) GameHarness.call(() -> Hub.maxStep));
        // The score is polled because the flying scores reach baseScore after the board is already
        // idle.
        assertTrue(until(() -> Hub.baseScore > 0, 5));
    }

    @Test
    public void swapWithoutLineSwapsBack() throws Exception {
        startLevel(20, 100000);
        // The candy objects themselves are kept, so assertSame can check that each went back to
        // its own cell.
        final FruitTile[] pair = GameHarness.call(() -> new FruitTile[] { GameMap.getCandy(0, 0), GameMap.getCandy(0, 1) });
        assertTrue(swap(0, 0, 0, 1));
        assertTrue(until(GameMap::isIdle, 10));
        assertSame(pair[0], GameHarness.call(() -> GameMap.getCandy(0, 0)));
        assertSame(pair[1], GameHarness.call(() -> GameMap.getCandy(0, 1)));
        // A swap that made no line cost no move.
        assertEquals(20, (int) GameHarness.call(() -> Hub.maxStep));
    }

    @Test
    public void fourInLineMakesStripe() throws Exception {
        startLevel(20, 100000);
        // Row 2 C C A C B: the C above (1,2) comes down and makes four C in a row.
        assertTrue(swap(2, 2, 1, 2));
        assertTrue(until(GameMap::isIdle, 10));
        // Colour k's horizontal stripe sits at k - 1 + 12 in testTiles, so colour C (3) is id 14.
        final int horizontalStripeC = 3 - 1 + 12;
        assertTrue(GameHarness.call(() -> {
            for (BaseTile[] row : GameMap.tiles[4]) {
                for (BaseTile t : row) {
                    if (t != null && t.typeId == horizontalStripeC) {
                        return true;
                    }
                }
            }
            return false;
        }));
    }

    @Test
    public void outOfMovesLoses() throws Exception {
        // The level has one move and a goal it cannot reach, so the first swap uses up all the
        // moves.
        startLevel(1, 100000);
        assertTrue(swap(4, 2, 4, 3));
        assertTrue(until(() -> GameMap.state == GameState.gameOver, 10));
        assertTrue(onLayer(LayerKind.top, AddStepDialog.class));
        // Declining the extra moves (type 1): the level is lost and the failure panel opens (the
        // life was already charged when the level started).
        GameHarness.run(() -> new StateCallback(Hub.board, 1, null, true).onHide());
        // The failure panel on the ui layer and the still-incomplete goal show that the level
        // ended lost.
        assertTrue(onLayer(LayerKind.ui, FailurePanel.class));
        assertFalse(GameHarness.call(() -> Hub.grid.isComplete()));
    }

    @Test
    public void goalMetWins() throws Exception {
        // The only move makes four C in row 2 and then three A in column 3: after that combo the
        // board waits 1.5 s, so the flying scores reach baseScore before the end check.
        startLevel(1, 10);
        // The stored score is reset to 0 first, so the equality below can only come from the win
        // path.
        GameHarness.run(() -> GameRecord.tileStars[RankChoose.stageRank] = 0);
        assertTrue(swap(2, 2, 1, 2));
        // Up to 60 seconds are allowed for the combo, the 1.5 s wait and the end check.
        assertTrue(until(() -> GameMap.state == GameState.gameOver, 60));
        assertTrue(GameHarness.call(() -> Hub.baseScore >= 10));
        // The win path stores the score for the level.
        assertEquals((int) GameHarness.call(() -> Hub.baseScore),
                (int) GameHarness.call(() -> GameRecord.tileStars[RankChoose.stageRank]));
    }
}
