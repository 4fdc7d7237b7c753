/*
 * Plays the timed, ice, boss and fruit ranks one after another from the level map and checks each
 * kind's rule. best chooses every move: it tries each neighbour swap on a copy of the board and
 * weights the cells of the resulting lines with a Target. tapSwap makes the move with real taps at
 * cell centres, and swapBest then waits for the board to settle or for a bonus. goalCount reads a
 * goal's number from the text of Hub.grid. leadFruitOut steers a fruit downward until the goal
 * counts it.
 */
package com.sg.wellevik;

import static com.sg.brironor.GameHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.FruitTile;
import com.sg.a.b.tween.SwapResolver;
import com.sg.brironor.GameHarness;

/**
 * NEEDS GL: the level kinds other than the move-limited one, each on its shipped board and rank
 * (timed 2, ice 3, fruit 4, boss 201), opened from the level map through the level's start panel
 * and goal panel, and played by tapping candies.
 */
public class LevelKindsTest {

    @Test
    public void eachLevelKindPlaysByItsRule() throws Exception {
        // Timed: the clock runs down, and clearing a candy with a time mark adds 5 s.
        GameHarness.playRankFromMap(2);
        final float limit = GameHarness.call(() -> (float) Hub.level.limit);
        // t0 is read at once and t1 thirty frames later. The clock must be at or under the limit
        // and must be falling.
        final float t0 = GameHarness.call(() -> Hub.timeLeft);
        GameHarness.frames(30);
        final float t1 = GameHarness.call(() -> Hub.timeLeft);
        assertTrue(limit > 0 && t0 <= limit && t1 < t0);
        float rise = 0;
        // Up to 30 swaps are made, each aimed at the marked candy, which weighs 1 while all other
        // cells weigh 0. If marked is null, every line scores 0 and the first line found is made.
        for (int i = 0; i < 30 && rise == 0; i++) {
            final FruitTile mark = GameHarness.call(() -> marked());
            tapSwap(bestSwap((r, c, t) -> t == mark ? 1 : 0));
            // The rise must be read right after the swap, before the board settles, because
            // clockRise only looks for a jump above its last reading.
            rise = clockRise();
        }
        // A tolerance of 0.5 s covers the countdown that runs between two readings.
        assertEquals("a cleared time mark adds 5 s", 5, rise, 0.5);
        assertTrue(until(GameMap::isIdle, 20));

        // Ice: a match over ice breaks it, and each broken ice counts toward the goal.
        GameHarness.playRankFromMap(3);
        // Layer 1 is counted as the ice. The goal's name is task followed by the typeId of the
        // first tile on that layer.
        final int ice = GameHarness.call(() -> count(1));
        final String iceGoal = GameHarness.call(() -> "task" + first(1).typeId);
        assertEquals(0, goalCount(iceGoal));
        // Until some ice breaks, up to 10 swaps prefer lines over cells that have a layer-1 tile.
        for (int i = 0; i < 10 && GameHarness.call(() -> count(1)) == ice; i++) {
            swapBest((r, c, t) -> GameMap.tileAt(1, r, c) != null ? 1 : 0);
        }
        final int broken = ice - GameHarness.call(() -> count(1));
        assertTrue("no ice broke", broken > 0);
        // Each broken ice adds one, so the goal's count equals the drop in the number of layer-1
        // tiles.
        assertEquals(broken, goalCount(iceGoal));

        // Boss: matches with the boss's hit candies take its hit points.
        GameHarness.playRankFromMap(201);
        final int hp = goalCount("boss");
        assertTrue(hp > 0);
        for (int i = 0; i < 20 && goalCount("boss") == hp; i++) {
            // Up to 20 swaps prefer lines over candies of tileType 13 until the boss's count
            // drops.
            swapBest((r, c, t) -> t.tileType == 13 ? 1 : 0);
        }
        assertTrue("the boss kept its hit points", goalCount("boss") < hp);

        // Fruit (last: two fruits leaving at once end the level): a fruit falls in once candies are
        // cleared; led down, it leaves the bottom row and counts toward the goal. A fruit can stick
        // on a random board, so the level is played up to three times.
        int left = 0;
        // Each pass reopens rank 4 from the map, which gives a new board. The loop stops as soon
        // as left is positive.
        for (int i = 0; i < 3 && left == 0; i++) {
            GameHarness.playRankFromMap(4);
            left = leadFruitOut();
        }
        assertTrue("no fruit left the board", left > 0);
    }

    /**
     * Leads the fruits down while moves last: matches below a fruit let it fall, swaps carry it
     * down, matches beside it bring new candies there. Returns how many fruits the goal counts.
     */
    private static int leadFruitOut() throws Exception {
        // All weights are 0, so this is the first line-making swap in best's scan order. Clearing
        // it lets a fruit fall in.
        swapBest((r, c, t) -> 0);
        final FruitTile fruit = GameHarness.call(() -> lowestFruit());
        assertNotNull("no fruit fell in", fruit);
        final String goal = "task" + fruit.typeId;
        assertEquals(0, goalCount(goal));
        // The loop stops once the goal counts a fruit, or while only one move is left, so it never
        // spends the last move.
        while (goalCount(goal) == 0 && GameHarness.call(() -> Hub.maxStep) > 1) {
            final FruitTile f = GameHarness.call(() -> lowestFruit());
            // Cells in the fruit's column below it weigh 100, so lines there win and let the fruit
            // drop. Cells within two columns of it and no more than two rows above it weigh 1, and
            // all others weigh 0. For example, with the fruit at (3,4), a cell at (6,4) weighs 100
            // and one at (2,5) weighs 1.
            swapBest((r, c, t) -> c == f.col && r > f.row ? 100 : Math.abs(c - f.col) <= 2 && r >= f.row - 2 ? 1 : 0);
        }
        return goalCount(goal);
    }

    /** What a line should cover: a weight for the cell and the candy that lands there. */
    private interface Target {
        int weight(int row, int col, FruitTile candy);
    }

    /** Makes the best swap for the target (see bestSwap) by taps and waits until the board has settled. */
    private static void swapBest(final Target target) throws Exception {
        tapSwap(bestSwap(target));
        // The wait also ends when bonusActive is set, not only on an idle board.
        assertTrue(until(() -> GameMap.isIdle() || GameMap.bonusActive, 20));
    }

    /**
     * {row1, col1, row2, col2, score} of the line-making swap with the highest score (lineScore).
     */
    private static int[] bestSwap(final Target target) throws Exception {
        // best reads the board, so it runs on the game thread. A null result means no swap makes a
        // line, and the test fails.
        final int[] swap = GameHarness.call(() -> best(target));
        assertNotNull("no swap makes a line", swap);
        return swap;
    }

    private static int[] best(Target target) {
        int[] best = null;
        // Rows are scanned from the bottom up, columns left to right, and the right neighbour
        // before the one below. Only a strictly higher score replaces the best, so among equal
        // scores the first swap in this order wins.
        for (int r = 8; r >= 0; r--) {
            for (int c = 0; c < 9; c++) {
                for (int[] d : new int[][] { { 0, 1 }, { 1, 0 } }) {
                    // A neighbour past the right or bottom edge makes lineScore return -1, so that
                    // swap is never chosen.
                    final int score = lineScore(r, c, r + d[0], c + d[1], target);
                    if (score >= 0 && (best == null || score > best[4])) {
                        best = new int[] { r, c, r + d[0], c + d[1], score };
                    }
                }
            }
        }
        return best;
    }

    /**
     * Taps the two candies until the board takes the swap: a flying score catches the taps on the
     * cells it crosses, and the board keeps the first candy selected.
     */
    private static void tapSwap(final int[] swap) throws Exception {
        // The taps repeat, up to 10 times, while the board stays idle. Once the board takes the
        // swap it is no longer idle, and the loop ends.
        for (int i = 0; i < 10 && GameHarness.call(GameMap::isIdle); i++) {
            // Before each pair of taps, waits until a tap at both cell centres would reach the
            // board rather than an actor covering it.
            assertTrue(until(() -> onBoard(swap[0], swap[1]) && onBoard(swap[2], swap[3]), 10));
            GameHarness.tap(GameMap.cellCenterX(swap[1]), GameMap.cellCenterY(swap[0]));
            GameHarness.tap(GameMap.cellCenterX(swap[3]), GameMap.cellCenterY(swap[2]));
        }
    }

    /** Whether a tap on the cell reaches the board. */
    private static boolean onBoard(int row, int col) {
        // True when a tap at the cell's centre lands on GameMap.instance itself.
        return GameHarness.tapReaches(GameMap.instance, GameMap.cellCenterX(col), GameMap.cellCenterY(row));
    }

    /**
     * The target's weight of the cells of the lines that swapping the two neighbours makes and of
     * the cell a candy that cannot match (a fruit) is carried to; -1 when the swap makes no line or
     * the board combines the pair instead.
     */
    private static int lineScore(int r1, int c1, int r2, int c2, Target target) {
        if (r2 > 8 || c2 > 8) {
            return -1;
        }
        // The copy leaves null any cell that has a layer-5 tile, so such a cell neither moves nor
        // lines up.
        final FruitTile[][] t = new FruitTile[9][9];
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                t[r][c] = GameMap.tileAt(5, r, c) == null ? GameMap.getCandy(r, c) : null;
            }
        }
        // Returns -1 for an empty cell in the pair, and for a pair that SwapResolver.canSwap
        // accepts.
        if (t[r1][c1] == null || t[r2][c2] == null || SwapResolver.canSwap(t[r1][c1], t[r2][c2])) {
            return -1;
        }
        final FruitTile moved = t[r1][c1];
        t[r1][c1] = t[r2][c2];
        t[r2][c2] = moved;
        int score = -1;
        int carried = 0;
        // Both cells are examined after the swap, so a line on either side counts.
        for (int[] at : new int[][] { { r1, c1 }, { r2, c2 } }) {
            final int kind = t[at[0]][at[1]].kind;
            // A candy of kind 0 or below cannot line up. Its new cell's weight goes into carried
            // instead.
            if (kind <= 0) {
                carried += target.weight(at[0], at[1], t[at[0]][at[1]]);
                continue;
            }
            // In each direction the run starts at the cell and grows backward (s = -1), then
            // forward (s = 1), while the kind matches. For example, 2 2 x 2 with a 2 swapped into
            // x gives a run of four.
            for (int[] d : new int[][] { { 0, 1 }, { 1, 0 } }) {
                final List<int[]> run = new ArrayList<int[]>();
                run.add(at);
                for (int s = -1; s <= 1; s += 2) {
                    for (int r = at[0] + s * d[0], c = at[1] + s * d[1]; r >= 0 && c >= 0 && r < 9 && c < 9
                            && t[r][c] != null && t[r][c].kind == kind; r += s * d[0], c += s * d[1]) {
                        run.add(new int[] { r, c });
                    }
                }
                if (run.size() >= 3) {
                    // The first run of three lifts score from -1 to 0 before its weights are
                    // added, so a line whose cells all weigh 0 still scores 0 rather than -1.
                    score = Math.max(score, 0);
                    for (int[] cell : run) {
                        score += target.weight(cell[0], cell[1], t[cell[0]][cell[1]]);
                    }
                }
            }
        }
        // carried counts only when some line was made. For example, a fruit carried to a cell
        // weighing 100, beside a line whose cells weigh 2 in all, scores 102.
        return score < 0 ? -1 : score + carried;
    }

    /**
     * How far the clock, which otherwise only runs down, goes up at once before the board has
     * settled; 0 if it does not.
     */
    private static float clockRise() throws Exception {
        // Readings are taken on the game thread for up to 20 seconds of wall time.
        float last = GameHarness.call(() -> Hub.timeLeft);
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
            final float[] now = GameHarness.call(() -> new float[] { Hub.timeLeft, GameMap.isIdle() ? 1 : 0 });
            // The rise is measured from the previous reading, and the clock keeps running down in
            // between, so the reported rise can fall short of the time actually added.
            if (now[0] > last) {
                return now[0] - last;
            }
            // An idle board with no rise means the swap added no time.
            if (now[1] == 1) {
                return 0;
            }
            last = now[0];
        }
        throw new AssertionError("the board did not settle");
    }

    /** A candy with a time mark, or null. */
    private static FruitTile marked() {
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                final FruitTile t = GameMap.getCandy(r, c);
                if (t != null && t.hasTime) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The lowest fruit (collectable candy) on the board, or null. */
    private static FruitTile lowestFruit() {
        // The scan starts at row 8 and moves up, so the first hit is in the lowest row and the
        // leftmost there. A fruit here is a candy with isBomb set.
        for (int r = 8; r >= 0; r--) {
            for (int c = 0; c < 9; c++) {
                final FruitTile t = GameMap.getCandy(r, c);
                if (t != null && t.isBomb) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Returns the number of non-null tiles on the given layer of GameMap.tiles.
     */
    private static int count(int layer) {
        int n = 0;
        for (BaseTile[] row : GameMap.tiles[layer]) {
            for (BaseTile t : row) {
                n += t == null ? 0 : 1;
            }
        }
        return n;
    }

    /**
     * Returns the first tile in row order on the layer, or null when the layer is empty.
     */
    private static BaseTile first(int layer) {
        for (BaseTile[] row : GameMap.tiles[layer]) {
            for (BaseTile t : row) {
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The number the play screen shows for the goal ("name:number/target,..."): a task's progress,
     * the boss's hit points left.
     */
    private static int goalCount(final String goal) throws Exception {
        // The goal text is read on the game thread and split at commas. For goal boss and an entry
        // boss:7/10, the number is the part between the colon and the slash, which is 7.
        final String goals = GameHarness.call(() -> Hub.grid.toString());
        for (String g : goals.split(",")) {
            if (g.startsWith(goal + ":")) {
                return Integer.parseInt(g.substring(goal.length() + 1, g.indexOf('/')));
            }
        }
        // A missing goal fails the test and shows the full goal text.
        throw new AssertionError("no goal " + goal + " in " + goals);
    }
}
