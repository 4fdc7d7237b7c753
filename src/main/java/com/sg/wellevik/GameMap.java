/*
 * Runs one 9x9 match-three board whose act method is a state machine. The constructor clears the
 * static per-layer tile grids, builds tiles from a tiled map, fills empty playable cells without
 * ready lines, turns map properties and pre-chosen items into spawn rules, and then attaches the
 * touch listener. A swap leads to check, which drops and slides candies, moves them through
 * portals, spawns new ones and starts chain effects for runs until the board settles. checkEnd
 * then handles combos, the no-move shuffle and the bonus phases that finish the level. Most board
 * data is static and shared with tile classes, so one board is live at a time and instance names
 * it.
 */
package com.sg.wellevik;

import com.fennetec.TreeScriptRunner;
import com.sg.a.a.transition.Callback;
import com.sg.raltaria.AnimationActor;
import com.sg.raltaria.AnimationCache;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.IntArray;
import com.sg.a.a.screen.Assets;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.a.screen.SoundManager;
import com.sg.a.a.particle.ParticleActor;
import com.sg.brironor.tutorial.boss.BossActor;
import com.sg.a.b.tween.ArcAction;
import com.sg.a.b.tween.BombEffect;
import com.sg.a.b.tween.ColorCascadeAction;
import com.sg.a.b.tween.EffectFactory;
import com.sg.a.b.tween.LadybugSpawnEffect;
import com.sg.a.b.tween.MoveAction;
import com.sg.a.b.tween.PooledAction;
import com.sg.a.b.tween.ScaleAction;
import com.sg.a.b.tween.SoundLists;
import com.sg.a.b.tween.SwapResolver;
import com.sg.a.b.tween.TweenFactory;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.RegionImage;
import com.sg.brironor.tutorial.common.TileInfo;
import com.sg.brironor.tutorial.common.TiledMapLoader;
import com.sg.a.b.tile.BaseTile;
import com.sg.a.b.tile.BorderTile;
import com.sg.a.b.tile.FruitTile;
import com.sg.a.b.tile.GoalTile;
import com.sg.a.b.tile.PortalTile;
import com.sg.ui.menu.AddStepDialog;
import com.sg.ui.menu.ChallengeScreen;
import com.sg.ui.menu.ChallengeWinDialog;
import com.sg.ui.menu.FailurePanel;
import com.sg.ui.menu.StartScreen;

import java.util.ArrayList;

/**
 * 游戏地图，主要处理游戏的逻辑
 */
public final class GameMap extends Group implements Disposable {
    /**
     * Set in stop once the goal is reached. isIdle reports false while it is set, and resetState
     * clears it for each new board.
     */
    public static boolean bonusActive;
    /**
     * While true, check skips its whole board pass (falls, spawns, run marking) and only runs
     * effects and pending triggers. resetState sets it to false.
     */
    public static boolean checkDone;
    /**
     * Set by trySwap and consumed by finishSwap, so a swap is charged at most once however many
     * check passes it causes.
     */
    public static boolean swapPending;
    /**
     * With swapSecond, the two candies of the last trySwap. The swap state tests them for a line
     * and slides them back if none forms.
     */
    private static FruitTile swapFirst;
    private static FruitTile swapSecond;
    /**
     * Step number at which the next plain candy spawned in a timed level shows a time marker. It
     * starts at 3..5 and moves 3..5 steps ahead each time it fires.
     */
    private static int nextSpecialAt;
    /**
     * Set when a swap is charged. stop clears it and then looks once for a countdown tile at 0.
     */
    public static boolean pendingHint;
    /**
     * Set by finishSwap. checkEnd then shows the combo banner if the combo is above 2, lets one
     * spreading block act and goes through ai.
     */
    public static boolean comboPending;
    /**
     * While set, activateSpecial skips one spread and clears the flag.
     */
    public static boolean gravityLocked;
    /**
     * Per map: [0] minimum count of the special types, [1] cap for pool draws of 24..29, [3] pool
     * weight shared by the colours.
     */
    public static int[] dropQuota;
    /**
     * True when the map has a teachRank property at all. In stop such levels end only when maxStep
     * reaches 0, even if the goals are already complete.
     */
    public static boolean hasTeachRank;
    /**
     * Rows of type, minimum, maximum, step interval, issued count + 1, allowance.
     */
    static int[][] fruitRules;
    /**
     * Rows of item rule, minimum delay, maximum delay, next step.
     */
    static int[][] spawnRules;
    /**
     * Item ids chosen before the level starts. initSpawns uses each one once and turns it into a
     * repeating spawn rule. When null, no item rules exist.
     */
    public static int[] pendingSpawns;
    /**
     * The board most recently constructed. cellCenterX, cellCenterY and checkGameOver read it, so
     * they need a board to exist.
     */
    public static GameMap instance;
    /**
     * Flat groups of four integers from the map's sp property. The layout is described in
     * initSpawns.
     */
    public static IntArray spawnPoints;
    /**
     * Flat groups of four integers from the map's fruit property, turned into fruitRules by
     * initSpawns.
     */
    public static IntArray fruitData;
    /**
     * Parallel to poolWeights: entry i of both lists is one weighted spawn choice. addPoolEntry
     * keeps them the same length.
     */
    static IntArray poolTypes;
    static IntArray poolWeights;
    /**
     * Each tile factory call in loadMap and createTile receives its layer's slice of this grid.
     */
    public static BaseTile[][][] tiles;
    /**
     * One group per grid layer, holding that layer's actors. loadMap creates them, and the order
     * in which they are added sets the drawing order.
     */
    public static Group[] layers;
    /**
     * Added to the board just before the candy layer's group, so it draws beneath the candies.
     * clearGrid empties it.
     */
    public static Group candyLayer;
    public static boolean stable;
    /**
     * The current phase that act dispatches on. Changes go through setState so that entering stop
     * resumes the script, except in resetState, which writes it directly.
     */
    public static GameState state;
    /**
     * Makes the next swap free, lets it stand without a line, and skips the countdown decrement.
     * finishSwap and the swap state clear it.
     */
    public static boolean tutorialMode;
    private static int[] specialTypes;
    /**
     * A queue from the map's tutorialTile property. Spawners take from its front before any other
     * rule applies.
     */
    private static IntArray tutorialTiles;
    /**
     * Cells locked by lockCell. Falls, portal moves, diagonal slides and spawners all refuse to
     * move into or out of a locked cell.
     */
    private static boolean[][] blocked;
    /**
     * PooledActions currently running. check advances them every frame and releases finished ones.
     * Pending triggers wait until the list is empty.
     */
    private static Array effects;
    private TextureAtlas bossAtlas;
    /**
     * True only when the map has a dl property. Countdown tiles are checked only on such maps.
     */
    private boolean hasDropLimit;
    public TiledMap tiledMap;
    public BossActor bossActor;
    public InputListener inputListener;
    /**
     * bossCol and bossRow come from the map's boss property, in cells, and place the boss image
     * and the boss's walk-in target.
     */
    int bossCol;
    int bossRow;
    FruitTile focusTile;
    /**
     * 0 during normal play. checkEnd reads 1..3 as the bonus steps that bonusTime1, bonusTime2 and
     * bonusTime3 advance in turn.
     */
    private int bonusPhase;
    /**
     * Seconds of delay shared by the bonus waits in stop and the tick in bonusTime1. It is reset
     * to 0 once the waits are over.
     */
    private float phaseTimer;
    /**
     * Defaults to 9 and is replaced by the map's maxWidth property when present.
     */
    public int maxWidth;
    /**
     * Scratch list for initSpawns: the movable, uncovered candies that items may replace.
     */
    private Array candidates;
    int lastRow;
    int lastCol;
    /**
     * Colour snapshot of the candy layer that noMovesLeft rebuilds on each call and swaps in,
     * without touching the live board.
     */
    private int[][] colorGrid;
    /**
     * movableTiles and movableCells are filled together by showNoMoves and dealt out by shuffle.
     * Entry i of each starts as the same candy and its cell.
     */
    Array movableTiles;
    Array movableCells;
    /**
     * After noMovesLeft finds a move, this holds the two line cells plus the candy that would move
     * in. act and pauseSpecials animate them.
     */
    public ArrayList specialTiles;
    /**
     * Seconds spent in stop since the last blink, pauseSpecials call or checkEnd visit.
     */
    public float elapsed;
    /**
     * Reused buffer that findConnected returns, so its content lasts only until the next call.
     */
    private Array scratch;
    /**
     * Reused by activateSpecial as the list of layer-3 tiles with extra above 0, kept sorted by
     * extra.
     */
    Array fallingTiles;
    /**
     * Candies with tileType 4, rebuilt by collectHints before every countdown check.
     */
    Array hintTiles;
    static {
        effects = new Array(0);
        spawnPoints = new IntArray();
        fruitData = new IntArray();
        poolTypes = new IntArray();
        poolWeights = new IntArray();
        // Indexed [layer][row][col] on a 9x9 board. Layer indices follow the names in loadMap:
        // tile 0, ice 1, trans 2, block 3, candy 4, frame 5, start 6.
        GameMap.tiles = new BaseTile[7][9][9];
        GameMap.layers = new Group[7];
        GameMap.candyLayer = new Group();
        GameMap.stable = false;
        // The first board starts in ready. resetState sets ready again for every later board.
        GameMap.state = GameState.ready;
        GameMap.tutorialMode = false;
        // The same ids 24..29 counted against dropQuota.
        specialTypes = new int[] { 24, 25, 26, 27, 28, 29 };
        GameMap.tutorialTiles = new IntArray();
        // All cells start unlocked. resetState clears them again for each board.
        GameMap.blocked = new boolean[9][9];
    }

    /**
     * Order matters: the static grid is cleared, the map fills it, empty cells are generated, then
     * spawn rules read the map data, and only then is the listener attached.
     */
    public GameMap(final String mapName) {
        // The static grids are shared between boards, so every step below overwrites what an
        // earlier board left behind.
        super();
        this.candidates = new Array(0);
        this.lastRow = -1;
        this.lastCol = -1;
        this.colorGrid = new int[9][9];
        this.movableTiles = new Array(0);
        this.movableCells = new Array(0);
        this.specialTiles = new ArrayList(3);
        this.scratch = new Array(0);
        this.fallingTiles = new Array(0);
        this.hintTiles = new Array(5);
        // With transform off the group draws its children without applying its own rotation or
        // scale, while child coordinates stay relative to the board.
        this.setTransform(false);
        // Set before building, so static helpers that read instance during construction already
        // see this board.
        GameMap.instance = this;
        this.clearGrid();
        this.loadMap(mapName);
        this.generateBoard();
        this.initSpawns();
        ItemTeach.initItem();
        // Sets the shared flags and the 450 x 450 size and adds the touch listener last, so no
        // input reaches a half-built board.
        this.resetState();
    }

    /**
     * Cells are 50 px square, e.g. index 3 starts at 150.
     */
    public static int cellOrigin(final int index) {
        // Example: index 8 gives 400, the left or bottom edge of the last cell on a 450 px board.
        return index * 50;
    }

    /**
     * Counts candy-layer tiles only. A duplicated id in the arguments counts each match twice.
     */
    private static int countTypes(final int... types) {
        // Layer 4 is the candy layer, so tiles on other layers never count.
        final BaseTile[][] grid = GameMap.tiles[4];
        int count = 0;
        for (int row = 0; row < grid.length; ++row) {
            for (int col = 0; col < grid[row].length; ++col) {
                if (grid[row][col] != null) {
                    for (int t = 0; t < types.length; ++t) {
                        if (grid[row][col].typeId == types[t]) {
                            ++count;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Returns the shared scratch array, which the next call clears. The caller must use the result
     * before calling again.
     */
    private Array findConnected(final FruitTile tile) {
        // Clearing first discards the previous chain. The start tile then always stays at index 0.
        this.scratch.clear();
        this.scratch.add(tile);
        // phaseA holds the horizontal run length and phaseB the vertical one, as written by
        // markHorizontal and markVertical. With phaseA 4, for example, each sideways scanLine may
        // walk up to 3 cells.
        final int type = tile.kind;
        final int row = tile.row;
        final int col = tile.col;
        // scanLine takes (colStep, rowStep), so these two calls walk along the row using rowRun
        // and the next two walk along the column using colRun.
        this.scanLine(row, col, type, -1, 0, tile.phaseA);
        this.scanLine(row, col, type, 1, 0, tile.phaseA);
        this.scanLine(row, col, type, 0, -1, tile.phaseB);
        this.scanLine(row, col, type, 0, 1, tile.phaseB);
        return this.scratch;
    }

    /**
     * Sets the allowance to the target minus those already on the board. Only the first matching
     * rule changes, and nothing happens without fruit rules.
     */
    public static void updateFruitCount(final int id, final int count) {
        if (GameMap.fruitRules == null) {
            return;
        }
        for (int i = 0; i < GameMap.fruitRules.length; ++i) {
            if (GameMap.fruitRules[i][0] == id) {
                // Example: a target of 5 with 2 already on the board gives an allowance of 3, so
                // the rule keeps firing while its counter in [4] is at most 3.
                GameMap.fruitRules[i][5] = count - countTypes(id);
                return;
            }
        }
    }

    /**
     * Adds same-coloured tiles in one direction from the start cell to scratch and clears the
     * other run of each tile it absorbs.
     */
    private void scanLine(final int row, final int col, final int type, final int colStep, final int rowStep,
            final int length) {
        // Walks at most length - 1 cells from the start, so a run of 3 visits steps 1 and 2. The
        // walk stops at the board edge, an empty cell, a layer-5 block or another colour.
        for (int step = 1; step < length; ++step) {
            // Step k reaches k cells from the start. For example, rowStep 1 at step 2 is row + 2.
            final int nr = row + rowStep * step;
            final int nc = col + colStep * step;
            if (nr < 0) {
                break;
            }
            if (nr >= 9) {
                break;
            }
            if (nc < 0) {
                break;
            }
            if (nc >= 9) {
                break;
            }
            // The four bounds checks come first because getCandy does no range check.
            final FruitTile tile = getCandy(nr, nc);
            if (tile == null) {
                break;
            }
            if (hasBlock(nr, nc)) {
                break;
            }
            if (tile.kind != type) {
                break;
            }
            // A tile is absorbed only if it has no run in the other direction. Clearing its run
            // leaves both runs zero, so the straight-line pass later in check will not start a
            // second chain from it.
            if (colStep == 0 && tile.phaseA == 0) {
                tile.phaseB = 0;
                this.scratch.add(tile);
            }
            if (rowStep == 0 && tile.phaseB == 0) {
                tile.phaseA = 0;
                this.scratch.add(tile);
            }
        }
    }

    /**
     * Effects queued here are run by check together with chain effects and keep check from ending
     * until they report completion.
     */
    public static void addEffect(final PooledAction effect) {
        GameMap.effects.add(effect);
    }

    /**
     * The one place that changes state with side effects. Callers use it instead of writing state
     * directly so that the script hook runs.
     */
    public static void setState(final GameState newState) {
        GameMap.state = newState;
        // Entering stop resumes the script statement waiting on "lock".
        if (newState == GameState.stop) {
            TreeScriptRunner.resume("lock");
        }
        // Every transition is printed to standard output.
        System.out.println("state                       :  " + GameMap.state);
    }

    /**
     * Reads the tiled map and its properties, builds every layer's tiles into the static grids and
     * groups, links portals, and sets up boss assets when the map has a boss.
     */
    private void loadMap(final String mapName) {
        final TiledMapLoader loader = new TiledMapLoader();
        final TmxMapLoader.Parameters parameters = new TmxMapLoader.Parameters();
        // Rows are read top to bottom in map order and become grid rows.
        parameters.yUp = false;
        // The file is map/<name>.tmx. The loader's result is kept in tiledMap and disposed in
        // dispose.
        this.tiledMap = loader.load("map/" + mapName + ".tmx", parameters);
        // Data from the previous map is cleared first. A map without a property therefore leaves
        // its list empty and dropQuota null.
        GameMap.dropQuota = null;
        GameMap.spawnPoints.clear();
        GameMap.fruitData.clear();
        GameMap.tutorialTiles.clear();
        // Map properties are comma-separated integers. A non-number throws NumberFormatException.
        final Object dropProp = this.tiledMap.getProperties().get("dl");
        // Reset before the lookup, so a map without dl always ends with no drop limit.
        this.hasDropLimit = false;
        if (dropProp != null) {
            final String[] parts = ((String) dropProp).split(",");
            GameMap.dropQuota = new int[parts.length];
            for (int i = 0; i < parts.length; ++i) {
                GameMap.dropQuota[i] = Integer.parseInt(parts[i]);
            }
            this.hasDropLimit = true;
        }
        final Object spProp = this.tiledMap.getProperties().get("sp");
        if (spProp != null) {
            final String[] parts = ((String) spProp).split(",");
            for (int i = 0; i < parts.length; ++i) {
                GameMap.spawnPoints.add(Integer.parseInt(parts[i]));
            }
        }
        final Object fruitProp = this.tiledMap.getProperties().get("fruit");
        if (fruitProp != null) {
            final String[] parts = ((String) fruitProp).split(",");
            for (int i = 0; i < parts.length; ++i) {
                GameMap.fruitData.add(Integer.parseInt(parts[i]));
            }
        }
        final Object tutorialProp = this.tiledMap.getProperties().get("tutorialTile");
        if (tutorialProp != null) {
            final String[] parts = ((String) tutorialProp).split(",");
            for (int i = 0; i < parts.length; ++i) {
                GameMap.tutorialTiles.add(Integer.parseInt(parts[i]));
            }
        }
        // Only the presence of teachRank matters. Its value is never read.
        GameMap.hasTeachRank = (this.tiledMap.getProperties().get("teachRank") != null);
        final Object widthProp = this.tiledMap.getProperties().get("maxWidth");
        // 9 unless the map overrides it. A non-numeric value throws NumberFormatException like the
        // other properties.
        this.maxWidth = 9;
        if (widthProp != null) {
            this.maxWidth = Integer.parseInt((String) widthProp);
        }
        // A layer whose name matches none of the seven keeps the previous layer's index, and the
        // first such layer uses 0.
        int layerIndex = 0;
        // Layer names pick the grid layer, and groups are added in map order, which sets the
        // drawing order.
        for (final MapLayer mapLayer : this.tiledMap.getLayers()) {
            // Every map layer is cast to a tile layer, so an object layer in the map throws
            // ClassCastException.
            final TiledMapTileLayer layer = (TiledMapTileLayer) mapLayer;
            final String name = layer.getName();
            if (name.equals("tile")) {
                layerIndex = 0;
            }
            else if (name.equals("ice")) {
                layerIndex = 1;
            }
            else if (name.equals("trans")) {
                layerIndex = 2;
            }
            else if (name.equals("block")) {
                layerIndex = 3;
            }
            else if (name.equals("candy")) {
                // The candy group goes in just before the layer-4 group is created and added
                // below, so it draws under the candies.
                this.addActor(GameMap.candyLayer);
                layerIndex = 4;
            }
            else if (name.equals("frame")) {
                layerIndex = 5;
            }
            else if (name.equals("start")) {
                layerIndex = 6;
            }
            // A fresh group replaces the one from any earlier map. clearGrid has already emptied
            // the old group.
            GameMap.layers[layerIndex] = new Group();
            GameMap.layers[layerIndex].setTransform(false);
            this.addActor(GameMap.layers[layerIndex]);
            for (int row = 0; row < layer.getHeight(); ++row) {
                for (int col = 0; col < layer.getWidth(); ++col) {
                    // getCell takes x first, so col comes before row. Empty cells are skipped.
                    final TiledMapTileLayer.Cell cell = layer.getCell(col, row);
                    if (cell != null) {
                        // Map tiles must be of the tutorial common FruitTile type. Tiles for which
                        // resolveTile returns null create no actor.
                        final com.sg.brironor.tutorial.common.FruitTile tile = (com.sg.brironor.tutorial.common.FruitTile) cell.getTile();
                        if (tile.resolveTile() != null) {
                            BaseTile actor = null;
                            // The layer index picks the factory. Layers 1, 3 and 5 share the plain
                            // factory, and every index from 0 to 6 has a case.
                            switch (layerIndex) {
                            case 0: {
                                actor = BorderTile.createBorder(tile, GameMap.tiles[layerIndex], row, col);
                                break;
                            }
                            case 1:
                            case 3:
                            case 5: {
                                actor = BaseTile.create(tile, GameMap.tiles[layerIndex], row, col);
                                break;
                            }
                            case 2: {
                                actor = PortalTile.createPortal(tile, GameMap.tiles[layerIndex], row, col);
                                break;
                            }
                            case 4: {
                                actor = FruitTile.createFruit(tile, GameMap.tiles[layerIndex], row, col);
                                break;
                            }
                            case 6: {
                                actor = GoalTile.createGoal(tile, GameMap.tiles[layerIndex], row, col);
                                break;
                            }
                            }
                            // The new actor joins its layer's group, so its draw order follows the
                            // layer order in the map.
                            GameMap.layers[layerIndex].addActor((Actor) actor);
                        }
                    }
                }
            }
            // Portals are linked only after the whole layer exists, so a link can reach cells
            // created later in the scan.
            if (layerIndex == 2) {
                // Scans the full 9x9 grid whatever the map layer's size, after every cell of the
                // layer has been built.
                for (int row = 0; row < 9; ++row) {
                    for (int col = 0; col < 9; ++col) {
                        final PortalTile tile2 = (PortalTile) tileAt(layerIndex, row, col);
                        if (tile2 != null) {
                            tile2.findPair();
                        }
                    }
                }
            }
        }
        // Cleared for every map, so a later map without a boss property does not inherit the flag.
        Hub.isBoss = false;
        final Object bossProp = this.tiledMap.getProperties().get("boss");
        if (bossProp != null) {
            // The boss property is "row,col" in cells.
            final String[] parts2 = ((String) bossProp).split(",");
            // parts2[0] is the row and parts2[1] the column. A property with only one value throws
            // ArrayIndexOutOfBoundsException.
            this.bossRow = Integer.parseInt(parts2[0]);
            this.bossCol = Integer.parseInt(parts2[1]);
            Assets.load("boss.pack");
            this.bossAtlas = Assets.getAtlas("boss.pack");
            AnimationCache.load("i014");
            AnimationCache.load("i027");
            Assets.loadMusic("bossbgm.ogg");
            SoundManager.playMusic("bossbgm.ogg");
            SoundLists.loadBossIntroSounds();
            SoundLists.playBossIntroSounds();
            Hub.isBoss = true;
            this.bossActor = new BossActor();
            this.bossActor.setAtlas(this.bossAtlas);
            final RegionImage dianzi = new RegionImage(this.bossAtlas.findRegion("dianzi"));
            dianzi.setOrigin(45.5f, 404.0f);
            // Example: bossCol 4 and bossRow 2 place the image at (198, 114), 2 px left of and 14
            // px below the cell origin (200, 100).
            dianzi.setPosition((float) (this.bossCol * 50 - 2), (float) (this.bossRow * 50 + 14));
            this.addActor((Actor) dianzi);
            // The UI group is given a fixed size of 480 x 848 on boss maps.
            Hub.uiGroup.setSize(480.0f, 848.0f);
        }
    }

    /**
     * The dialog type depends on the flag, the level's limit kind and what remains. For example,
     * with the flag false, a move limit and 6 moves left it is 3, and with 5 or fewer it stays 5.
     */
    private void showResult(final boolean won, final FruitTile piece) {
        // 5 is the default that every branch falls back to when none of its conditions hold.
        int resultType = 5;
        // The level is marked ended before any dialog appears, whichever type is chosen.
        Hub.instance.rankEnded = true;
        // With the flag true: levels with a move limit give 1, or stay at 5 while a countdown tile
        // is below 5. Levels without one give 4 with such a tile and 2 without.
        if (won) {
            if (Hub.level.count > 0) {
                if (!this.hasReadyHint()) {
                    resultType = 1;
                }
            }
            else if (this.hasReadyHint()) {
                resultType = 4;
            }
            else {
                resultType = 2;
            }
        }
        else if (Hub.level.count > 0) {
            if (Hub.maxStep > 5) {
                resultType = 3;
            }
        }
        else if (Hub.timeLeft <= 5.0f) {
            // With the flag false, no move limit and 5 seconds or less left, the type is 4, for
            // example 3.5 s. With more time left it is 3.
            resultType = 4;
        }
        else {
            resultType = 3;
        }
        // The dialog receives the negated flag. StateCallback receives the type, the piece and the
        // flag for what happens after the dialog.
        final AddStepDialog dialog = new AddStepDialog(resultType, !won, new StateCallback(this,
                resultType, piece, won));
        // Added to the top layer first, then slid in.
        SceneManager.addToLayer(LayerKind.top, dialog);
        dialog.slideIn();
    }

    /**
     * Checks the live board around the cell, ignoring the cell's own content. A span of 2 means
     * three cells, e.g. columns 2..4.
     */
    public static boolean hasLineAt(final int row, final int col, final int type) {
        // Each of the four loops extends from the cell while the neighbour holds the colour and is
        // not a type-49 block. k < 9 only caps the walk.
        int colLow = col;
        // Example: colour 3 at columns 1 and 2 with the cell at column 3 gives colLow 1 and
        // colHigh 3, a span of 2 and so true.
        for (int k = 1; k < 9 && col - k >= 0 && getCandy(row, col - k) != null && !hasBlock(row, col - k)
                && getCandy(row, col - k).kind == type; ++k) {
            colLow = col - k;
        }
        int colHigh = col;
        for (int k = 1; k < 9 && col + k < 9 && getCandy(row, col + k) != null && !hasBlock(row, col + k)
                && getCandy(row, col + k).kind == type; ++k) {
            colHigh = col + k;
        }
        int rowLow = row;
        for (int k = 1; k < 9 && row - k >= 0 && getCandy(row - k, col) != null && !hasBlock(row - k, col)
                && getCandy(row - k, col).kind == type; ++k) {
            rowLow = row - k;
        }
        int rowHigh = row;
        for (int k = 1; k < 9 && row + k < 9 && getCandy(row + k, col) != null && !hasBlock(row + k, col)
                && getCandy(row + k, col).kind == type; ++k) {
            rowHigh = row + k;
        }
        return colHigh - colLow >= 2 || rowHigh - rowLow >= 2;
    }

    /**
     * True when the cell holds a candy-layer tile, e.g. for the neighbour blast of BombRules.
     */
    public static boolean hasTopTile(final int row, final int col) {
        return tileAt(4, row, col) != null;
    }

    /**
     * Type ids 0..5 count as movable, so 5 is movable and 6 is not. These are the ids of the plain
     * colours that generateBoard and the weighted pool create.
     */
    public static boolean isMovable(final BaseTile tile) {
        return tile.typeId < 6;
    }

    /**
     * Same formula as cellOrigin, e.g. index 2 gives 100.
     */
    public static int cellOriginOffset(final int idx) {
        return idx * 50;
    }

    /**
     * No bounds check: row and col must be 0..8.
     */
    public static BaseTile tileAt(final int layer, final int row, final int col) {
        return GameMap.tiles[layer][row][col];
    }

    /**
     * A thin wrapper over createTile with the same limits: only layers 1, 3, 4 and 5 produce a
     * tile.
     */
    public static BaseTile spawnTile(final int tileId, final int layer, final int row, final int col) {
        return createTile(tileId, layer, row, col);
    }

    /**
     * Shows the tile's icon at 25 x 25 on the effect layer at the cell centre and destroys the
     * tile at once. The icon scales to 2x over 1 s with a bounce, then DefeatRunnable runs, and
     * GameOverRunnable runs 2 s later. Without a region nothing happens and the tile stays.
     */
    static void showBonusIcon(final GameMap board, final FruitTile tile) {
        final TextureRegion region = tile.getRegionForName();
        if (region != null) {
            final Actor actor = new RegionImage(region, 25.0f, 25.0f);
            actor.setPosition(cellCenterX(tile.col), cellCenterY(tile.row));
            SceneManager.addToLayer(LayerKind.effect, actor);
            actor.addAction(Actions.sequence(Actions.scaleTo(2.0f, 2.0f, 1.0f, Interpolation.bounceOut),
                    Actions.run(new DefeatRunnable(board)),
                    Actions.delay(2.0f, Actions.run(new GameOverRunnable(board, actor)))));
            tile.destroy();
        }
    }

    /**
     * Example: in stop with bonusActive false it is true. During swap, check, or any state after
     * the goal is reached it is false.
     */
    public static boolean isIdle() {
        return GameMap.state == GameState.stop && !GameMap.bonusActive;
    }

    /**
     * A layer-5 tile of type 49 blocks matching and falling checks.
     */
    public static boolean hasBlock(final int row, final int col) {
        final BaseTile tile = tileAt(5, row, col);
        return tile != null && tile.typeId == 49;
    }

    /**
     * Needs a constructed board in instance, e.g. board x 15 and col 2 gives 140.
     */
    public static float cellCenterX(final int col) {
        return GameMap.instance.getX() + (float) (col * 50) + 25.0f;
    }

    /**
     * A cast of the layer-4 cell with no range check, so row and col must be 0..8. A non-FruitTile
     * on layer 4 would throw ClassCastException.
     */
    public static FruitTile getCandy(final int row, final int col) {
        return (FruitTile) tileAt(4, row, col);
    }

    /**
     * Only layers 1, 3, 4 and 5 are built here. tileId indexes GameData.tiles.
     */
    public static BaseTile createTile(final int tileId, final int layer, final int row, final int col) {
        BaseTile actor = null;
        // A tileId outside GameData.tiles throws here, before any layer is chosen.
        final TileInfo node = GameData.tiles[tileId];
        switch (layer) {
        case 1:
        case 3:
        case 5: {
            actor = BaseTile.createFromNode(node, GameMap.tiles[layer], row, col);
            break;
        }
        case 4: {
            actor = FruitTile.createFruitFromInfo(node, GameMap.tiles[layer], row, col);
            break;
        }
        }
        // For layers 0, 2 and 6 no case applies and actor stays null, so this message is printed.
        if (actor == null) {
            System.err.println("creat Tile error!!");
        }
        GameMap.layers[layer].addActor((Actor) actor);
        return actor;
    }

    /**
     * If no move or second was used, a life is lost and the level fails outright. Otherwise the
     * failure panel is shown.
     */
    public static void checkGameOver() {
        // The timer is paused before either path, so no time runs out while the panel or the
        // loading screen appears.
        Hub.timerPaused = true;
        // && binds tighter than ||: an unused move count only counts in levels with no time limit.
        if (Hub.maxStep == Hub.level.count && Hub.level.limit == 0
                || (Hub.level.count == 0 && Hub.timeLeft == Hub.level.limit)) {
            Gdx.app.debug("GameMap.gameLoss", "时间或者步数没有变化则生命值减少");
            // Example of this path: a move level with limit 0 and maxStep still equal to count,
            // such as 20 of 20. Instead of a panel, the level choice screen is loaded through
            // setScreenLoading.
            Hub.instance.setScreenLoading(RankChoose.getInstance(), Callback.create(), Effects.backgroundActor);
        }
        else {
            if (GameMap.instance.bossActor != null) {
                GameMap.instance.bossActor.currentFrameState();
            }
            // Otherwise FailurePanel.show supplies the panel, which goes on the ui layer.
            SceneManager.addToLayer(LayerKind.ui, FailurePanel.show());
        }
    }

    /**
     * Only runs of three or more are marked. Every cell in the run gets its length, e.g. columns
     * 2..5 each get 4. All those cells must hold candies.
     */
    static void markHorizontal(final int row, int start, final int end) {
        // Called when a run closes. A run of 2 or less marks nothing, and markHorizontal never
        // clears older values.
        final int len = end - start + 1;
        if (len >= 3) {
            while (start <= end) {
                getCandy(row, start).phaseA = len;
                ++start;
            }
        }
    }

    /**
     * Same as cellCenterX for rows, e.g. board y 20 and row 3 give 195.
     */
    public static float cellCenterY(final int row) {
        return GameMap.instance.getY() + (float) (row * 50) + 25.0f;
    }

    /**
     * The column twin of markHorizontal, writing phaseB. For example, rows 0..2 each get 3, and a
     * run of 2 marks nothing.
     */
    static void markVertical(final int col, int start, final int end) {
        final int len = end - start + 1;
        if (len >= 3) {
            while (start <= end) {
                getCandy(start, col).phaseB = len;
                ++start;
            }
        }
    }

    /** Reshuffles the movable candies until the board has no ready line but at least one move. */
    static void shuffle(final GameMap board) {
        // Each try deals every movable candy to a random recorded cell exactly once. movableTiles
        // and movableCells must be the same size, which showNoMoves guarantees by filling them
        // together.
        final Array pool = new Array(0);
        // The pre-increment makes 1999 the last try counted here.
        int tries = 0;
        while (++tries < 2000) {
            // pool is refilled at the start of each try and emptied again by the deal below.
            pool.addAll(board.movableTiles);
            for (final int[] cell : (Iterable<int[]>) board.movableCells) {
                // MathUtils.random(n) includes both 0 and n, so the index covers every remaining
                // candy.
                final int random = MathUtils.random(pool.size - 1);
                ((FruitTile) pool.get(random)).place(cell[0], cell[1]);
                pool.removeIndex(random);
            }
            // Runs are cleared before marking because markHorizontal and markVertical only write
            // runs of 3 or more and never reset shorter ones.
            for (int row = 0; row < 9; ++row) {
                for (int col = 0; col < 9; ++col) {
                    final FruitTile tile = getCandy(row, col);
                    if (tile != null) {
                        tile.phaseA = 0;
                        tile.phaseB = 0;
                    }
                }
            }
            // A try is rejected if it already contains three in a row or column, then accepted
            // only if a move exists. After 1999 failed tries the game ends.
            boolean matched = false;
        rows:
            for (int row = 0; row < 9; ++row) {
                // runType 0 means no run is open. A colour of 0 can therefore never start or
                // extend a run.
                int runType = 0;
                int runEnd = 0;
                int runStart = 0;
                for (int col = 0; col < 9; ++col) {
                    final FruitTile tile = getCandy(row, col);
                    // In the row scan, empty cells and colour 0 close the current run.
                    if (tile != null && tile.kind != 0) {
                        // A new colour closes the previous run before opening its own, so runs
                        // never mix colours.
                        if (tile.kind != runType) {
                            markHorizontal(row, runStart, runEnd);
                            runType = 0;
                            runStart = 0;
                        }
                        if (runType == 0) {
                            runType = tile.kind;
                            runEnd = col;
                            runStart = col;
                        }
                        else {
                            // Reached on the third same-coloured candy in a run, i.e. a ready
                            // line.
                            if (col - runStart >= 2) {
                                matched = true;
                                break rows;
                            }
                            runEnd = col;
                        }
                        // A run that reaches the right edge is closed here, since no later cell
                        // would close it.
                        if (col == 8) {
                            markHorizontal(row, runStart, runEnd);
                        }
                    }
                    else {
                        markHorizontal(row, runStart, runEnd);
                        runType = 0;
                        runEnd = 0;
                        runStart = 0;
                    }
                }
            }
            // The column scan runs only if the row scan found no line.
            if (!matched) {
            cols:
                for (int col = 0; col < 9; ++col) {
                    int runType = 0;
                    int runEnd = 0;
                    int runStart = 0;
                    for (int row = 0; row < 9; ++row) {
                        final FruitTile tile = getCandy(row, col);
                        // In the column scan, only empty cells and colour -1 close a run.
                        if (tile != null && tile.kind != -1) {
                            if (tile.kind != runType) {
                                markVertical(col, runStart, runEnd);
                                runType = 0;
                                runStart = 0;
                            }
                            if (runType == 0) {
                                runType = tile.kind;
                                runEnd = row;
                                runStart = row;
                            }
                            else {
                                if (row - runStart >= 2) {
                                    matched = true;
                                    break cols;
                                }
                                runEnd = row;
                            }
                            if (row == 8) {
                                markVertical(col, runStart, runEnd);
                            }
                        }
                        else {
                            markVertical(col, runStart, runEnd);
                            runType = 0;
                            runEnd = 0;
                            runStart = 0;
                        }
                    }
                }
            }
            // A false result from noMovesLeft means a move exists. It also leaves that move in
            // specialTiles, so the hint blink points at the new layout.
            if (!matched && !board.noMovesLeft()) {
                // Each candy arcs to its new cell (60 px high, 0.7 s), and ClearFlagRunnable
                // runs when it lands.
                for (final FruitTile tile : (Iterable<FruitTile>) board.movableTiles) {
                    tile.moving = true;
                    // The arc heads to the pixel origin of the tile's current row and col, e.g.
                    // row 2, col 5 gives (250, 100).
                    final ArcAction arc = TweenFactory.arcTo(tile.col * 50, tile.row * 50, 60.0f, 0.7f,
                            Interpolation.pow3);
                    arc.setCallback(new ClearFlagRunnable(board, tile));
                    tile.addAction(arc);
                }
                return;
            }
        }
        // Reached only after every try has failed, and it ends the level through checkGameOver.
        setState(GameState.gameOver);
        checkGameOver();
    }

    /**
     * True when layer 0 holds a tile with tileType 10. generateBoard fills only such cells,
     * straight falls stop at them and diagonal slides land only on them.
     */
    public static boolean isFrozen(final int row, final int col) {
        final BaseTile frameTile = tileAt(0, row, col);
        return frameTile != null && frameTile.tileType == 10;
    }

    /**
     * Tutorial swaps cost nothing. Otherwise only the first call after a swap charges it. Moves
     * never drop below 0, but stepCount grows even without a move limit.
     */
    public static void finishSwap() {
        if (GameMap.tutorialMode) {
            GameMap.tutorialMode = false;
            GameMap.swapPending = false;
        }
        else {
            if (GameMap.swapPending) {
                // Example: 12 moves left becomes 11. In a timed level with count 0 nothing is
                // taken, but the step still advances.
                if (Hub.level.count > 0 && Hub.maxStep > 0) {
                    Hub.maxStep--;
                }
                GameMap.swapPending = false;
                // These flags drive later phases: comboPending drives checkEnd, pendingHint the
                // countdown check in stop, and step the fruit and item schedules and time markers.
                GameMap.comboPending = true;
                GameMap.pendingHint = true;
                ++Hub.step;
            }
        }
    }

    /**
     * Cells outside 0..8 are ignored, so callers may pass neighbours off the board without
     * checking.
     */
    public static void lockCell(final int row, final int col) {
        if (row >= 0 && row < 9 && col >= 0 && col < 9) {
            GameMap.blocked[row][col] = true;
        }
    }

    /**
     * Same range rule as lockCell. Unlocking an unlocked cell changes nothing.
     */
    public static void unlockCell(final int row, final int col) {
        if (row >= 0 && row < 9 && col >= 0 && col < 9) {
            GameMap.blocked[row][col] = false;
        }
    }

    /**
     * Only candy-layer tiles count. The swap, resume, out, ai and resetEnd states wait until this
     * returns false before moving on.
     */
    public static boolean hasAnimating() {
        boolean busy = false;
        for (int row = 0; row < GameMap.tiles[4].length; ++row) {
            for (int col = 0; col < GameMap.tiles[4][row].length; ++col) {
                final BaseTile tile = GameMap.tiles[4][row][col];
                if (tile != null && tile.moving) {
                    busy = true;
                    break;
                }
            }
        }
        return busy;
    }

    /**
     * Adds to both lists together, which the weighted draw and its index lookup rely on.
     */
    private static void addPoolEntry(final int type, final int weight) {
        GameMap.poolTypes.add(type);
        GameMap.poolWeights.add(weight);
    }

    /**
     * Wipes the static grids, the layer groups and the candy group left by an earlier board, and
     * drops any unfinished swap. The constructor calls it before loadMap.
     */
    private static void clearGrid() {
        GameMap.swapPending = false;
        for (int layer = 0; layer < GameMap.tiles.length; ++layer) {
            for (int row = 0; row < GameMap.tiles[layer].length; ++row) {
                for (int col = 0; col < GameMap.tiles[layer][row].length; ++col) {
                    GameMap.tiles[layer][row][col] = null;
                }
            }
        }
        for (int layer = 0; layer < GameMap.layers.length; ++layer) {
            if (GameMap.layers[layer] != null) {
                GameMap.layers[layer].setTransform(false);
                // clear removes every child actor from the old group. loadMap creates new groups
                // afterwards.
                GameMap.layers[layer].clear();
            }
        }
        GameMap.candyLayer.clear();
    }

    /**
     * Works on colorGrid, not on the board. -1 (empty or blocked) and 0 never match. On a match,
     * specialTiles holds the other two cells of one three-cell window through the cell, horizontal
     * first.
     */
    private boolean collectMatchesAt(final int row, final int col) {
        // found starts true and is turned off on each failing path.
        boolean found = true;
        final int id = this.colorGrid[row][col];
        if (id == -1 || id == 0) {
            found = false;
        }
        else {
            int colLow = col;
            for (int k = 1; k < 9 && col - k >= 0 && this.colorGrid[row][col - k] == id; ++k) {
                colLow = col - k;
            }
            int colHigh = col;
            for (int k = 1; k < 9 && col + k < 9 && this.colorGrid[row][col + k] == id; ++k) {
                colHigh = col + k;
            }
            int rowLow = row;
            for (int k = 1; k < 9 && row - k >= 0 && this.colorGrid[row - k][col] == id; ++k) {
                rowLow = row - k;
            }
            int rowHigh = row;
            for (int k = 1; k < 9 && row + k < 9 && this.colorGrid[row + k][col] == id; ++k) {
                rowHigh = row + k;
            }
            // Cleared only once the cell has a colour, so a failed test on a coloured cell leaves
            // it empty.
            this.specialTiles.clear();
            if (colHigh - colLow >= 2) {
                // The window starts at the larger of the run start and col - 2. For example, a run
                // in columns 1..5 checked at column 4 gives columns 2..4, and columns 2 and 3 are
                // added.
                for (int first = Math.max(colLow, col - 2), len = first + 2, cc = first; cc <= len; ++cc) {
                    if (cc != col) {
                        this.specialTiles.add(getCandy(row, cc));
                    }
                }
            }
            else if (rowHigh - rowLow >= 2) {
                // Used only when there is no horizontal line. For example, rows 0..2 checked at
                // row 0 give window 0..2, and rows 1 and 2 are added.
                for (int first = Math.max(rowLow, row - 2), len = first + 2, rr = first; rr <= len; ++rr) {
                    if (rr != row) {
                        this.specialTiles.add(getCandy(rr, col));
                    }
                }
            }
            else {
                found = false;
            }
        }
        return found;
    }

    /**
     * Replaces a movable candy that has no layer-5 tile with a type-47 layer-3 tile and returns
     * it. Out of range, empty, immovable or covered cells give null.
     */
    private static BaseTile spawnCandyIfEmpty(final int row, final int col) {
        // result stays null for every rejected cell, which activateSpecial reads as "try the next
        // direction".
        BaseTile result = null;
        if (row >= 0 && row < 9 && col >= 0 && col < 9) {
            final FruitTile tile = getCandy(row, col);
            if (tile != null && isMovable((BaseTile) getCandy(row, col))
                    && tileAt(5, row, col) == null) {
                // The candy is destroyed before the layer-3 tile is created in the same cell.
                // Falls and spawners then treat the cell as closed.
                tile.destroy();
                result = createTile(47, 3, row, col);
            }
        }
        return result;
    }

    /**
     * Builds the weighted spawn pool and the fruit and item rules from data parsed by loadMap, so
     * it must run after loadMap.
     */
    private void initSpawns() {
        // Both lists are cleared first, because they are static and still hold the previous
        // board's pool.
        GameMap.poolTypes.clear();
        GameMap.poolWeights.clear();
        // Hub.level.reward serves as the number of colours here and in every colour draw below.
        final int typeCount = Hub.level.reward;
        // Integer division, e.g. 6 colours gives 166 each. colorCount must be positive.
        final int baseWeight = 1000 / typeCount;
        // The colours take ids 0..count-1. For example, 5 colours add ids 0..4 with weight 200
        // each.
        for (int t = 0; t < typeCount; ++t) {
            addPoolEntry(t, baseWeight);
        }
        if (GameMap.dropQuota != null) {
            for (int t = 0; t < typeCount; ++t) {
                // dropQuota must have at least 4 entries. Its [3] is shared by the colours, e.g.
                // 100 over 5 colours adds types 24..28 with weight 20 each.
                addPoolEntry(t + 24, GameMap.dropQuota[3] / typeCount);
            }
        }
        // spawnPoints comes in groups of four: type, minimum count, maximum count, pool weight.
        for (int t = 0; t < GameMap.spawnPoints.size; t += 4) {
            // The fourth value of each group is the pool weight, so a spawn-point type can also
            // come out of the weighted draw.
            addPoolEntry(GameMap.spawnPoints.get(t), GameMap.spawnPoints.get(t + 3));
        }
        // Reset first, so a map without fruit data has no fruit rules.
        GameMap.fruitRules = null;
        if (GameMap.fruitData.size > 0) {
            // fruitData must hold whole groups of four: type, minimum, maximum, step interval.
            // Issued count and allowance both start at 1.
            GameMap.fruitRules = new int[GameMap.fruitData.size / 4][6];
            for (int t = 0; t < GameMap.fruitData.size; t += 4) {
                final int idx = t / 4;
                GameMap.fruitRules[idx][0] = GameMap.fruitData.get(t);
                GameMap.fruitRules[idx][1] = GameMap.fruitData.get(t + 1);
                GameMap.fruitRules[idx][2] = GameMap.fruitData.get(t + 2);
                GameMap.fruitRules[idx][3] = GameMap.fruitData.get(t + 3);
                GameMap.fruitRules[idx][4] = 1;
                GameMap.fruitRules[idx][5] = 1;
            }
        }
        // Reset first, so no item rules carry over when pendingSpawns is null.
        GameMap.spawnRules = null;
        if (GameMap.pendingSpawns != null) {
            GameMap.spawnRules = new int[GameMap.pendingSpawns.length][4];
            for (int t = 0; t < GameMap.pendingSpawns.length; ++t) {
                // Each pending item is used up here and scheduled to reappear 15 to 20 steps
                // later.
                GameRecord.applyItemEffect(GameMap.pendingSpawns[t]);
                GameMap.spawnRules[t][0] = GameMap.pendingSpawns[t];
                GameMap.spawnRules[t][1] = 15;
                GameMap.spawnRules[t][2] = 20;
                GameMap.spawnRules[t][3] = MathUtils.random(GameMap.spawnRules[t][1],
                        GameMap.spawnRules[t][2]);
            }
            // rules is a local alias for the rules just built.
            int[][] rules = GameMap.spawnRules;
            this.candidates.clear();
            final BaseTile[][] grid = GameMap.tiles[4];
            for (int row = 0; row < grid.length; ++row) {
                for (int col = 0; col < grid[row].length; ++col) {
                    if (grid[row][col] != null) {
                        if (isMovable(grid[row][col])) {
                            if (tileAt(5, row, col) == null) {
                                this.candidates.add((Object) grid[row][col]);
                            }
                        }
                    }
                }
            }
            // Each item replaces a random movable candy not under a layer-5 tile. It takes that
            // candy's colour minus one, and stops early when no candidates are left.
            for (int t = 0; t < rules.length && this.candidates.size > 0; ++t) {
                final int random = MathUtils.random(this.candidates.size - 1);
                final BaseTile picked = (BaseTile) this.candidates.get(random);
                final int pRow = picked.row;
                final int pCol = picked.col;
                // Example: a kind 3 candy gives 2, which pickTileType adds to its base id, so the
                // item keeps the replaced candy's colour.
                final int kind = ((FruitTile) picked).kind - 1;
                this.candidates.removeIndex(random);
                // Replaced, not cleared: the goals (made after the board) are not told.
                picked.removeFromGrid();
                // The item tile goes on layer 4 in the freed cell, so it sits where the candy was.
                createTile(pickTileType(rules[t][0], kind), 4, pRow, pCol);
            }
        }
    }

    /**
     * Maps an item rule to a tile id. Rules 1, 5 and 6 depend on kind, e.g. rule 5 with kind 2
     * gives 8, 14 or 20. An unknown rule gives 0.
     */
    private static int pickTileType(final int rule, final int kind) {
        int result = 0;
        switch (rule) {
        case 2: {
            result = 54;
            break;
        }
        case 1: {
            // Example: kind 2 gives 32.
            result = kind + 30;
            break;
        }
        case 3: {
            result = 53;
            break;
        }
        case 5: {
            result = kind + 6 * MathUtils.random(1, 3);
            break;
        }
        case 6: {
            // Example: kind 2 gives 38.
            result = kind + 36;
            break;
        }
        }
        return result;
    }

    /**
     * True when any of the level's item ids is 1. bonusTime2 then chooses the wave over the colour
     * cascade. Each call also prints a trace to standard error.
     */
    private static boolean hasBombSelected() {
        boolean selected = false;
        System.err.println("GameMap.isSelectBomb()");
        if (Hub.level.ids != null) {
            for (int i = 0; i < Hub.level.ids.length; ++i) {
                if (Hub.level.ids[i] == 1) {
                    selected = true;
                    break;
                }
            }
        }
        return selected;
    }

    /**
     * Runs last in the constructor. It clears every lock and the shared flags so that nothing from
     * an earlier board carries over, sizes the board to 450 x 450 (nine cells of 50 px) and
     * attaches a BoardTouchListener.
     */
    private void resetState() {
        for (int row = 0; row < GameMap.blocked.length; ++row) {
            for (int col = 0; col < GameMap.blocked[row].length; ++col) {
                GameMap.blocked[row][col] = false;
            }
        }
        GameMap.checkDone = false;
        GameMap.state = GameState.ready;
        this.bonusPhase = 0;
        GameMap.stable = false;
        GameMap.comboPending = false;
        GameMap.gravityLocked = false;
        GameMap.tutorialMode = false;
        GameMap.bonusActive = false;
        // First timed marker comes at step 3, 4 or 5, both ends included.
        GameMap.nextSpecialAt = MathUtils.random(3, 5);
        GameMap.pendingHint = false;
        this.setTransform(false);
        this.setSize(450.0f, 450.0f);
        // The listener is also kept in inputListener.
        this.addListener(this.inputListener = new BoardTouchListener(this));
    }

    /**
     * Looks upward from the cell. It returns true once a spawner, an entry portal or a candy is
     * reached, meaning something can still fall into the cell. A layer-3 tile, a layer-5 tile or a
     * blocker goal above the start stops the search with false. The start cell itself is checked
     * only for spawner, portal and candy.
     */
    private static boolean isFallBlocked(final int row, final int col) {
        boolean isBlocked = false;
        // Walks from the cell up to row 0. Reaching the top without finding a source or a stopper
        // gives false.
        for (int r = row; r >= 0; --r) {
            if (r < row) {
                if (tileAt(3, r, col) != null) {
                    isBlocked = false;
                    break;
                }
                if (tileAt(5, r, col) != null) {
                    isBlocked = false;
                    break;
                }
                final GoalTile goalBelow = (GoalTile) tileAt(6, r, col);
                if (goalBelow != null && goalBelow.isEnd) {
                    isBlocked = false;
                    break;
                }
            }
            final GoalTile goal = (GoalTile) tileAt(6, r, col);
            if (goal != null && goal.isStart) {
                isBlocked = true;
                break;
            }
            final PortalTile portal = (PortalTile) tileAt(2, r, col);
            // A portal whose outId is not -1 counts as a source.
            if (portal != null && portal.outId != -1) {
                isBlocked = true;
                break;
            }
            if (tileAt(4, r, col) != null) {
                isBlocked = true;
                break;
            }
        }
        return isBlocked;
    }

    /** Fills the empty playable cells with colours that do not form a line. */
    private static void generateBoard() {
        // -1 marks cells that are never filled (no candy or a layer-5 block), a colour marks a map
        // candy, and -2 (set below) marks cells to fill.
        final int[][] base = new int[9][9];
        // Layer 4 is read first, so map candies fix their colours before any cell is generated.
        for (int row = 0; row < GameMap.tiles[4].length; ++row) {
            for (int col = 0; col < GameMap.tiles[4][row].length; ++col) {
                final FruitTile fruit = getCandy(row, col);
                if (fruit == null || hasBlock(row, col)) {
                    base[row][col] = -1;
                }
                else {
                    base[row][col] = fruit.kind;
                }
            }
        }
        for (int row = 0; row < 9; ++row) {
            for (int col = 0; col < 9; ++col) {
                final FruitTile fruit = getCandy(row, col);
                // Type-62 candies are removed from the board, but their cell keeps the colour read
                // above and is not refilled.
                if (fruit != null && fruit.typeId == 62) {
                    fruit.destroy();
                }
                else if (fruit == null && tileAt(3, row, col) == null && isFrozen(row, col)) {
                    // Only empty cells without a layer-3 tile and with isFrozen true are marked
                    // for filling.
                    base[row][col] = -2;
                }
            }
        }
        // The number of cells to fill decides below whether the colour balance check runs at all.
        int sentinelCount = 0;
        for (int row = 0; row < 9; ++row) {
            for (int col = 0; col < 9; ++col) {
                if (base[row][col] == -2) {
                    ++sentinelCount;
                }
            }
        }
        final int[][] trial = new int[9][9];
        int attempts = 0;
        int rarestType;
        do {
            // Every fill starts again from the base grid, so a rejected fill leaves nothing
            // behind.
            for (int row = 0; row < 9; ++row) {
                for (int col = 0; col < 9; ++col) {
                    trial[row][col] = base[row][col];
                }
            }
            for (int row = 0; row < 9; ++row) {
                for (int col = 0; col < 9; ++col) {
                    if (trial[row][col] == -2) {
                        final int[] rowCells = trial[row];
                        int random;
                        int leftStart;
                        int rightEnd;
                        int upStart;
                        int downEnd;
                        // Draws colours in 1..colorCount until the cell would not complete three
                        // in a row or column. Cells later in the scan still hold -2 and never
                        // match.
                        do {
                            // Both ends are included, so with 5 colours the draw is 1..5.
                            random = MathUtils.random(1, Hub.level.reward);
                            leftStart = col;
                            // Example: with colour 2 already in the two cells to the left, drawing
                            // 2 gives leftStart col-2 and a span of 2, so 2 is drawn again.
                            for (int k = 1; k < 9 && col - k >= 0 && trial[row][col - k] != -1
                                    && trial[row][col - k] == random; ++k) {
                                leftStart = col - k;
                            }
                            rightEnd = col;
                            for (int k = 1; k < 9 && col + k < 9 && trial[row][col + k] != -1
                                    && trial[row][col + k] == random; ++k) {
                                rightEnd = col + k;
                            }
                            upStart = row;
                            for (int k = 1; k < 9 && row - k >= 0 && trial[row - k][col] != -1
                                    && trial[row - k][col] == random; ++k) {
                                upStart = row - k;
                            }
                            downEnd = row;
                            for (int k = 1; k < 9 && row + k < 9 && trial[row + k][col] != -1
                                    && trial[row + k][col] == random; ++k) {
                                downEnd = row + k;
                            }
                        } while (rightEnd - leftStart >= 2 || downEnd - upStart >= 2);
                        rowCells[col] = random;
                    }
                }
            }
            ++attempts;
            // Only one fill is made when 30 or fewer cells need filling, and at most 100 fills are
            // made otherwise.
            if (attempts > 100 || sentinelCount <= 30) {
                break;
            }
            // One counter per colour 1..6.
            final int[] typeCounts = new int[6];
            for (int t = 0; t < typeCounts.length; ++t) {
                typeCounts[t] = 0;
            }
            for (int row = 0; row < trial.length; ++row) {
                for (int col = 0; col < trial[row].length; ++col) {
                    // Only positive entries are colours. -1 cells are not counted, while map
                    // candies and filled cells both are.
                    if (trial[row][col] > 0) {
                        typeCounts[trial[row][col] - 1]++;
                    }
                }
            }
            // typeCounts is indexed by colour - 1. The fill is redone while the least-used colour
            // present has index below 3.
            int fewest = 999;
            rarestType = -1;
            // Example: counts 9, 4, 12, 8, 7, 10 make index 1 the rarest. That is below 3, so
            // another fill is made.
            for (int t = 0; t < typeCounts.length; ++t) {
                if (typeCounts[t] != 0 && typeCounts[t] < fewest) {
                    fewest = typeCounts[t];
                    rarestType = t;
                }
            }
        } while (rarestType < 3);
        // Only cells that were marked -2 get tiles. Map candies keep their own tiles.
        for (int row = 0; row < 9; ++row) {
            for (int col = 0; col < 9; ++col) {
                if (base[row][col] == -2) {
                    // Colours start at 1 while tile ids start at 0, so colour 3 creates type 2.
                    createTile(trial[row][col] - 1, 4, row, col);
                }
            }
        }
    }

    /**
     * Records every candy with tileType 0..3 and no layer-5 tile together with its cell, in the
     * same order, for shuffle. It then shows the no-moves notice, whose delayed ResetRunnable
     * starts the shuffle.
     */
    private void showNoMoves() {
        this.movableTiles.clear();
        this.movableCells.clear();
        for (int row = 0; row < 9; ++row) {
            for (int col = 0; col < 9; ++col) {
                final FruitTile tile = getCandy(row, col);
                if (tile != null) {
                    if (tileAt(5, row, col) == null) {
                        // Candies of other tileType values are not recorded, so they and their
                        // cells stay out of the shuffle.
                        final int category = tile.tileType;
                        switch (category) {
                        case 0:
                        case 1:
                        case 2:
                        case 3: {
                            this.movableTiles.add((Object) tile);
                            this.movableCells.add((Object) new int[] { row, col });
                            continue;
                        }
                        }
                    }
                }
            }
        }
        // The shuffle starts 1.5 s after the notice appears.
        final Actor actor = ParticleActor.obtain("nomoves", Hub.effectAtlas);
        // The notice is placed at (240, 424) on the top layer.
        actor.setPosition(240.0f, 424.0f);
        SceneManager.addToLayer(LayerKind.top, actor);
        actor.addAction(Actions.delay(1.5f, Actions.run(new ResetRunnable(this))));
    }

    /**
     * Returns true only when no single adjacent swap makes a line and no adjacent pair can be
     * combined. Cells under a layer-5 tile never take part.
     */
    final boolean noMovesLeft() {
        // Rebuilt from the live board on every call, so earlier test swaps never matter.
        for (int row = 0; row < GameMap.tiles[4].length; ++row) {
            for (int col = 0; col < GameMap.tiles[4][row].length; ++col) {
                final FruitTile tile = getCandy(row, col);
                if (tile != null && !hasBlock(row, col)) {
                    this.colorGrid[row][col] = tile.kind;
                }
                else {
                    this.colorGrid[row][col] = -1;
                }
            }
        }
        boolean found = false;
    search:
        for (int row2 = 0; row2 < this.colorGrid.length; ++row2) {
            for (int col2 = 0; col2 < this.colorGrid[row2].length; ++col2) {
                // A cell takes part only with a colour and no layer-5 tile of any type. colorGrid
                // alone excludes only type-49 blocks.
                if (this.colorGrid[row2][col2] != -1 && tileAt(5, row2, col2) == null) {
                    // Only the right and lower neighbours are tried, which still covers every
                    // adjacent pair once.
                    if (col2 < this.colorGrid[row2].length - 1 && this.colorGrid[row2][col2 + 1] != -1
                            && tileAt(5, row2, col2 + 1) == null) {
                        // The colours are swapped in colorGrid only, tested, then swapped back. On
                        // success the swap is left in place, which is harmless because the grid is
                        // rebuilt on every call.
                        int swapTmp = this.colorGrid[row2][col2];
                        this.colorGrid[row2][col2] = this.colorGrid[row2][col2 + 1];
                        this.colorGrid[row2][col2 + 1] = swapTmp;
                        // The cell is tested with the colour that moved into it first. Its old
                        // candy, now across, is added as the mover.
                        if (this.collectMatchesAt(row2, col2)) {
                            // specialTiles then holds a suggested move: two cells of the line plus
                            // the candy that would move in. act makes them blink every 5 seconds.
                            this.specialTiles.add(getCandy(row2, col2 + 1));
                            found = true;
                            break search;
                        }
                        // If that fails, the neighbour's new colour is tested, with the first
                        // cell's candy as the mover.
                        if (this.collectMatchesAt(row2, col2 + 1)) {
                            this.specialTiles.add(getCandy(row2, col2));
                            found = true;
                            break search;
                        }
                        swapTmp = this.colorGrid[row2][col2];
                        this.colorGrid[row2][col2] = this.colorGrid[row2][col2 + 1];
                        this.colorGrid[row2][col2 + 1] = swapTmp;
                    }
                    // The same test for the pair below the cell.
                    if (row2 < this.colorGrid.length - 1 && this.colorGrid[row2 + 1][col2] != -1
                            && tileAt(5, row2 + 1, col2) == null) {
                        int swapTmp = this.colorGrid[row2][col2];
                        this.colorGrid[row2][col2] = this.colorGrid[row2 + 1][col2];
                        this.colorGrid[row2 + 1][col2] = swapTmp;
                        if (this.collectMatchesAt(row2, col2)) {
                            this.specialTiles.add(getCandy(row2 + 1, col2));
                            found = true;
                            break search;
                        }
                        if (this.collectMatchesAt(row2 + 1, col2)) {
                            this.specialTiles.add(getCandy(row2, col2));
                            found = true;
                            break search;
                        }
                        swapTmp = this.colorGrid[row2][col2];
                        this.colorGrid[row2][col2] = this.colorGrid[row2 + 1][col2];
                        this.colorGrid[row2 + 1][col2] = swapTmp;
                    }
                }
            }
        }
        if (!found) {
            boolean foundPair = false;
        pairs:
            for (int row2 = 0; row2 < 8; ++row2) {
                // The second pass looks for an adjacent pair that SwapResolver.canSwap accepts
                // without needing a line.
                for (int col2 = 0; col2 < 8; ++col2) {
                    final FruitTile tileA = getCandy(row2, col2);
                    final BaseTile blockA = tileAt(5, row2, col2);
                    if (tileA != null && blockA == null) {
                        final FruitTile tileRight = getCandy(row2, col2 + 1);
                        final BaseTile blockRight = tileAt(5, row2, col2 + 1);
                        if (tileRight != null && blockRight == null
                                && SwapResolver.canSwap(tileA, tileRight)) {
                            foundPair = true;
                            break pairs;
                        }
                        final FruitTile tileBelow = getCandy(row2 + 1, col2);
                        final BaseTile blockBelow = tileAt(5, row2 + 1, col2);
                        if (tileBelow != null && blockBelow == null
                                && SwapResolver.canSwap(tileA, tileBelow)) {
                            foundPair = true;
                            break pairs;
                        }
                    }
                }
            }
            // True only when neither pass found a line swap or a combinable pair.
            return !foundPair;
        }
        return false;
    }

    /**
     * Drops each idle candy straight down to the first cell below where isFrozen holds, if that
     * cell is free. Returns whether any candy moved.
     */
    private boolean shiftHorizontal() {
        boolean moved = false;
        // Candies fall toward higher row indices, so the bottom row is scanned first and lower
        // candies move out of the way before those above them.
        for (int row = GameMap.tiles[4].length - 1; row >= 0; --row) {
            for (int col = 0; col < GameMap.tiles[4][row].length; ++col) {
                final FruitTile tile = getCandy(row, col);
                // Candies already moving are left alone until their move finishes.
                if (tile != null && !tile.moving) {
                    int targetRow = tile.row;
                    final int targetCol = tile.col;
                    // A candy in row 8 has nothing below it.
                    if (targetRow == 8) {
                        targetRow = 0;
                    }
                    else {
                        final GoalTile goal = (GoalTile) tileAt(6, targetRow, targetCol);
                        // An end goal, a layer-5 tile or a lock on the candy's own cell keeps it
                        // where it is.
                        if (goal != null && goal.isEnd) {
                            targetRow = 0;
                        }
                        else if (tileAt(5, targetRow, targetCol) != null) {
                            targetRow = 0;
                        }
                        else if (GameMap.blocked[targetRow][targetCol]) {
                            targetRow = 0;
                        }
                        else {
                            // Skips cells for which isFrozen is false and stops at the first cell
                            // where it is true. A candy can therefore drop across such gaps to the
                            // next of those cells, but a blocker goal or the board edge cancels
                            // the fall.
                            while (true) {
                                ++targetRow;
                                if (targetRow >= 9) {
                                    targetRow = -1;
                                    break;
                                }
                                if (isFrozen(targetRow, targetCol)) {
                                    break;
                                }
                                final GoalTile goalAhead = (GoalTile) tileAt(6, targetRow, targetCol);
                                if (goalAhead != null && goalAhead.isEnd) {
                                    targetRow = -1;
                                    break;
                                }
                            }
                            if (targetRow == -1) {
                                targetRow = 0;
                            }
                            else if (getCandy(targetRow, targetCol) != null) {
                                // The landing cell must also be free of candy and layer-3 tiles
                                // and not locked.
                                targetRow = 0;
                            }
                            else if (tileAt(3, targetRow, targetCol) != null) {
                                targetRow = 0;
                            }
                            else if (GameMap.blocked[targetRow][targetCol]) {
                                targetRow = 0;
                            }
                        }
                    }
                    // 0 doubles as "no move", since a real target is always below the tile's
                    // current row and so greater than 0.
                    if (targetRow > 0) {
                        // The fall time scales with distance, e.g. from row 2 to row 5 is 3 rows
                        // and 0.36 s.
                        final int delta = targetRow - tile.row;
                        tile.moveTo(targetRow, tile.col, 0.12f * delta);
                        // matched makes the landing pass in check play the dip once this move
                        // ends.
                        tile.matched = true;
                        // Every drop re-runs the portal pass, and every portal move re-runs this
                        // pass, so chains of drops through portals settle within one call.
                        this.shiftDown();
                        moved = true;
                    }
                }
            }
        }
        return moved;
    }

    /**
     * Sends idle candies through linked portals, checking the bottom row first. Returns whether
     * any moved.
     */
    private boolean shiftDown() {
        boolean moved = false;
        // A portal with an exit link sends its idle candy to the paired cell. This needs the
        // target cell to be free of candy and layer-3 tiles, and both cells to be unlocked.
        for (int row = GameMap.tiles[2].length - 1; row >= 0; --row) {
            for (int col = 0; col < GameMap.tiles[2][row].length; ++col) {
                final PortalTile portal = (PortalTile) tileAt(2, row, col);
                if (portal != null) {
                    boolean canMove = false;
                    // A portal with inId -1 never sends a candy.
                    if (portal.inId == -1) {
                        canMove = false;
                    }
                    else {
                        // portal.row and portal.col are the scanned cell, and the candy there must
                        // be idle.
                        final FruitTile tile = getCandy(portal.row, portal.col);
                        if (tile == null || tile.moving) {
                            canMove = false;
                        }
                        else if (getCandy(portal.pairRow, portal.pairCol) != null) {
                            canMove = false;
                        }
                        else if (tileAt(3, portal.pairRow, portal.pairCol) != null) {
                            canMove = false;
                        }
                        else {
                            final int srcRow = portal.row;
                            final int srcCol = portal.col;
                            if (GameMap.blocked[srcRow][srcCol]) {
                                canMove = false;
                            }
                            else {
                                final int pairRow = portal.pairRow;
                                final int pairCol = portal.pairCol;
                                if (GameMap.blocked[pairRow][pairCol]) {
                                    canMove = false;
                                }
                                else {
                                    canMove = true;
                                }
                            }
                        }
                    }
                    if (canMove) {
                        final FruitTile tile = getCandy(row, col);
                        // The candy is first placed one row above the exit cell, so it enters the
                        // exit from above as if falling.
                        tile.setPosition((float) (portal.pairCol * 50), (float) ((portal.pairRow - 1) * 50));
                        // moveTo then brings the candy down into the exit cell.
                        tile.moveTo(portal.pairRow, portal.pairCol);
                        // Running the fall pass at once lets the arrived candy keep falling below
                        // the exit in the same call.
                        this.shiftHorizontal();
                        moved = true;
                    }
                }
            }
        }
        return moved;
    }

    /** Lets one spreading block (lowest order first) take over a neighbouring candy. */
    private boolean activateSpecial() {
        // spread stays false on every path that returns it, so true comes only from an early
        // return.
        boolean spread = false;
        if (!GameMap.gravityLocked) {
            this.fallingTiles.clear();
            for (int col = 0; col < 9; ++col) {
                for (int row = 0; row < 9; ++row) {
                    final BaseTile block = tileAt(3, row, col);
                    // extra above 0 marks a spreading block and gives its order.
                    if (block != null && block.extra > 0) {
                        int index = 0;
                        // Inserting after equal orders keeps blocks of the same order in
                        // column-major scan order, so lower orders always act first.
                        while (index < this.fallingTiles.size
                                && block.extra >= ((BaseTile) this.fallingTiles.get(index)).extra) {
                            ++index;
                        }
                        if (index < this.fallingTiles.size) {
                            this.fallingTiles.insert(index, block);
                        }
                        else {
                            this.fallingTiles.add(block);
                        }
                    }
                }
            }
            // At most one spread happens per call. Each block tries left, right, up, then down,
            // and the first success ends the call.
            for (int i = 0; i < this.fallingTiles.size; ++i) {
                final BaseTile block = (BaseTile) this.fallingTiles.get(i);
                final int row = block.row;
                final int col = block.col;
                boolean done;
                // spawnCandyIfEmpty both tests the neighbour and performs the take-over, so a
                // non-null result means the cell is already converted.
                final BaseTile left = spawnCandyIfEmpty(row, col - 1);
                if (left != null) {
                    // Each direction passes its own animation names together with the block.
                    left.playEatAnimation("g_4", block, "g_9");
                    done = true;
                }
                else {
                    final BaseTile right = spawnCandyIfEmpty(row, col + 1);
                    if (right != null) {
                        right.playEatAnimation("g_5", block, "g_9");
                        done = true;
                    }
                    else {
                        final BaseTile up = spawnCandyIfEmpty(row - 1, col);
                        if (up != null) {
                            up.playEatAnimation("g_7", block, "g_9");
                            done = true;
                        }
                        else {
                            final BaseTile down = spawnCandyIfEmpty(row + 1, col);
                            if (down != null) {
                                down.playEatAnimation("g_8", block, "g_9");
                                done = true;
                            }
                            else {
                                done = false;
                            }
                        }
                    }
                }
                if (done) {
                    return true;
                }
            }
            return spread;
        }
        // A locked turn skips spreading once and then clears the lock.
        GameMap.gravityLocked = false;
        return spread;
    }

    /**
     * True only with a drop limit and some countdown tile below 5.
     */
    private boolean hasReadyHint() {
        if (this.hasDropLimit) {
            this.collectHints();
            for (final FruitTile tile : (Iterable<FruitTile>) this.hintTiles) {
                // Example: a tile with timeLeft 4 makes this true, while 5 or more does not.
                if (tile.timeLeft >= 5) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * One swap lowers each countdown by one, never below 0, except in tutorial mode.
     */
    private void cooldownHints() {
        if (!GameMap.tutorialMode) {
            this.collectHints();
            for (final FruitTile tile : (Iterable<FruitTile>) this.hintTiles) {
                if (tile.timeLeft <= 0) {
                    continue;
                }
                // Example: 3 becomes 2, and a tile already at 0 stays at 0.
                --tile.timeLeft;
            }
        }
    }

    /**
     * Rebuilt from the whole board on every call, picking candies with tileType 4. It is
     * synchronized on the board.
     */
    private synchronized void collectHints() {
        this.hintTiles.clear();
        for (int row = 0; row < 9; ++row) {
            for (int col = 0; col < 9; ++col) {
                final FruitTile tile = getCandy(row, col);
                if (tile != null && tile.tileType == 4) {
                    this.hintTiles.add((Object) tile);
                }
            }
        }
    }

    /**
     * Does nothing on maps without a boss. Otherwise the boss starts at (480, 160) and walks for
     * 3.5 s to its cell centre plus (25, 30), and PositionAction runs after it. For example, board
     * x 15 and bossCol 4 give a target x of 265. MoveOutRunnable is registered for its defeat.
     */
    public final void startBossIntro() {
        if (Hub.isBoss) {
            this.bossActor.setAnimation("i027", "g_0");
            this.bossActor.setEntering(true);
            this.bossActor.setPosition(480.0f, 160.0f);
            final MoveToAction action = Actions.moveTo(cellCenterX(this.bossCol) + 25.0f, cellCenterY(this.bossRow) + 30.0f,
                    3.5f, Interpolation.linear);
            final PositionAction positionAction = new PositionAction(this);
            this.bossActor.addAction(Actions.sequence(action, positionAction));
            Hub.uiGroup.addActor((Actor) this.bossActor);
            this.bossActor.setOnDefeated(new MoveOutRunnable(this));
        }
    }

    /**
     * Returns true when a swap has started. act then decides in the swap state whether it stands
     * or slides back.
     */
    public final boolean trySwap(final int row1, final int col1, final int row2, final int col2) {
        boolean result = false;
        // Only orthogonal neighbours can swap. Both cells must hold candies, have no layer-5 tile
        // and lie in 0..8.
        if ((Math.abs(row2 - row1) == 1 && col2 == col1)
                || (Math.abs(col2 - col1) == 1 && row2 == row1)) {
            // Kept statically, because the swap state reads them on later frames.
            GameMap.swapFirst = getCandy(row1, col1);
            GameMap.swapSecond = getCandy(row2, col2);
            if (GameMap.swapFirst != null && GameMap.swapSecond != null) {
                if (tileAt(5, row1, col1) == null) {
                    if (tileAt(5, row2, col2) == null) {
                        // Each candy is sent to the other's cell. The grid update and the
                        // animation happen inside swapWith.
                        GameMap.swapFirst.swapWith(row2, col2);
                        GameMap.swapSecond.swapWith(row1, col1);
                        GameMap.swapPending = true;
                        if (GameMap.tutorialMode) {
                            // The tutorial hand waits 0.3 s, then moves from the first cell to the
                            // second in 0.48 s.
                            final AnimationActor anim = AnimationActor.obtain("i022", "g_0", Hub.animationAtlas);
                            // The hand starts at the first cell's centre, e.g. col1 2 on a board
                            // at x 15 gives 140.
                            anim.setPosition((float) (col1 * 50) + this.getX() + 25.0f, (float) (row1 * 50) + this.getY() + 25.0f);
                            SceneManager.addToLayer(LayerKind.ui, (Actor) anim);
                            final MoveByAction action = Actions.moveBy((float) ((col2 - col1) * 50),
                                    (float) ((row2 - row1) * 50), 0.48f);
                            SoundManager.playSound("menuout.ogg");
                            anim.addAction(Actions.sequence(Actions.delay(0.3f),
                                    action, new RefreshAction(this),
                                    TweenFactory.trigger()));
                        }
                        // From here act waits in swap until no candy moves.
                        setState(GameState.swap);
                        // A new swap starts a fresh combo count, and the tutorial mask is hidden.
                        Hub.resetCombo();
                        Tutorial2.hideMask();
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final void act(final float delta) {
        // Child actors act first, so tile tweens and their callbacks have already run this frame
        // before the state logic reads the moving flags.
        super.act(delta);
        switch (GameMap.state) {
        case stop: {
            // 0: keep playing, 1: goal reached (bonus time), 2: out of moves or time
            int outcome;
            // Timed levels end only when the time is out: 1 if the goals are complete, else 2.
            if (Hub.level.limit > 0) {
                if (Hub.timeLeft <= 0.0f) {
                    outcome = Hub.grid.isComplete() ? 1 : 2;
                }
                else {
                    outcome = 0;
                }
            }
            else if (GameMap.hasTeachRank) {
                // Teaching levels end only when maxStep reaches 0, whatever the goals.
                if (Hub.maxStep == 0) {
                    outcome = Hub.grid.isComplete() ? 1 : 2;
                }
                else {
                    outcome = 0;
                }
            }
            else if (Hub.grid.isComplete()) {
                // In ordinary move levels, complete goals win even with moves left, and running
                // out of moves with goals open gives 2.
                outcome = 1;
            }
            else if (Hub.maxStep <= 0) {
                outcome = 2;
            }
            else {
                outcome = 0;
            }
            // Timers and state changes below set advance to false, so hint checks run only while
            // play simply continues.
            boolean advance = true;
            switch (outcome) {
            case 1: {
                // Set on every frame of outcome 1, including frames that only wait, so isIdle
                // already reports false during the waits.
                GameMap.bonusActive = true;
                // A combo above 2 delays the bonus by 1.5 s. A boss level waits until phaseTimer
                // reaches 4 s, and the same timer serves both waits.
                if (Hub.comboCount > 2.0f) {
                    this.phaseTimer += delta;
                    if (this.phaseTimer < 1.5f) {
                        advance = false;
                        break;
                    }
                }
                if (Hub.isBoss) {
                    // Example: with a combo of 3 on a boss level the first wait ends at 1.5 s, and
                    // this one holds until the same timer reaches 4 s, 2.5 s later.
                    this.phaseTimer += delta;
                    if (this.phaseTimer < 4.0f) {
                        advance = false;
                        break;
                    }
                }
                this.phaseTimer = 0.0f;
                boolean hasBonusTile;
                // With moves left the banner always plays. With none left it plays only if some
                // candy has a bonus value; otherwise the bonus banner is skipped for bonusTime1.
                if (Hub.maxStep <= 0) {
                    // Without moves left, the board is searched for any candy with a non-zero
                    // offsetX.
                    hasBonusTile = false;
                scan:
                    for (int row = 0; row < 9; ++row) {
                        for (int col = 0; col < 9; ++col) {
                            final BaseTile tile = tileAt(4, row, col);
                            if (tile != null && tile.node.offsetX != 0) {
                                hasBonusTile = true;
                                break scan;
                            }
                        }
                    }
                }
                else {
                    hasBonusTile = true;
                }
                if (!hasBonusTile) {
                    setState(GameState.bonusTime1);
                    advance = false;
                    break;
                }
                // The banner plays in bonusTime while BonusTimeAction waits at the end of the
                // sequence.
                setState(GameState.bonusTime);
                SoundManager.playSound("bonusTime.ogg");
                // A particle effect at (240, 424) on the effect layer carries the sequence. The
                // banner image starts hidden at scale 5.8.
                final ParticleActor bonusEffect = ParticleActor.obtain("bonustime", Hub.effectAtlas);
                bonusEffect.setPosition(240.0f, 424.0f);
                SceneManager.addToLayer(LayerKind.effect, bonusEffect);
                Gdx.app.log("GameMap.act::::::::::::", "bonustime");
                final RegionImage bonusImage = new RegionImage(Hub.effectAtlas.findRegion("jianglishij33"), 146.5f, 43.0f);
                bonusImage.setPosition(240.0f, 424.0f);
                bonusImage.setScale(5.8f);
                bonusImage.setVisible(false);
                final ScaleToAction action = Actions.scaleTo(1.0f, 1.0f, 0.3f);
                final ScaleAction scale = TweenFactory.scaleTo(1.5f, 1.5f, 0.2f,
                        TweenFactory.DOUBLE_POW_OUT);
                final RemoveActorAction action2 = Actions.removeActor();
                final BonusTimeAction timeAction = new BonusTimeAction(this);
                final BonusSequenceAction sequence = new BonusSequenceAction(this, bonusImage,
                        action, scale, action2);
                // The banner sequence starts 0.35 s after the particle effect appears.
                bonusEffect.addAction(Actions.sequence(Actions.delay(0.35f), sequence,
                        timeAction));
                advance = false;
                break;
            }
            case 2: {
                advance = false;
                // Out of moves or time: state becomes gameOver, and the result dialog opens with
                // the flag true and no piece.
                setState(GameState.gameOver);
                this.showResult(true, null);
                break;
            }
            default: {
                break;
            }
            }
            // Counts during every stop frame, including bonus waits.
            this.elapsed += delta;
            // Every 5 seconds in stop, the suggested move in specialTiles blinks. pauseSpecials
            // restarts the count.
            if (this.elapsed > 5.0f) {
                this.elapsed = 0.0f;
                // Each suggested tile starts its blink through prepareAnimation.
                for (final BaseTile tile2 : (ArrayList<BaseTile>) this.specialTiles) {
                    tile2.prepareAnimation();
                }
            }
            if (advance && GameMap.pendingHint) {
                GameMap.pendingHint = false;
                FruitTile hintTile = null;
                // Only maps with a drop limit have countdown tiles. The first one at 0 opens the
                // result dialog and moves to state c4.
                if (this.hasDropLimit) {
                    this.collectHints();
                    for (final FruitTile tile3 : (Iterable<FruitTile>) this.hintTiles) {
                        // Example: a tile with timeLeft 0 is picked, while 1 or more is not.
                        if (tile3.timeLeft <= 0) {
                            hintTile = tile3;
                            break;
                        }
                    }
                }
                if (hintTile != null) {
                    this.showResult(false, hintTile);
                    setState(GameState.c4);
                    break;
                }
                break;
            }
            break;
        }
        case check: {
            // The board pass runs only while checkDone is false. Effects and triggers further down
            // run every frame.
            if (!GameMap.checkDone) {
                for (int row = GameMap.tiles[4].length - 1; row >= 0; --row) {
                    for (int col = 0; col < GameMap.tiles[4][row].length; ++col) {
                        final FruitTile tile = getCandy(row, col);
                        if (tile != null) {
                            // An idle candy with isBomb set that stands on a goal with isFruitEnd
                            // is sent off with slideOff.
                            if (tile.isBomb && !tile.moving) {
                                final GoalTile goal = (GoalTile) tileAt(6, row, col);
                                if (goal != null && goal.isFruitEnd) {
                                    tile.slideOff();
                                }
                            }
                        }
                    }
                }
                // Straight falls come first, then portal moves. Each of them calls the other, so
                // drops through portals settle here.
                this.shiftHorizontal();
                this.shiftDown();
                // diagonal slides into cells that nothing can fall into from above
                for (int row = GameMap.tiles[4].length - 2; row >= 0; --row) {
                    // Starts at the second-to-last row, because a slide always goes one row down.
                    for (int col = 0; col < GameMap.tiles[4][row].length; ++col) {
                        // Only idle candies may slide, and the scan goes bottom-up so lower
                        // candies clear the way first.
                        final FruitTile tile = getCandy(row, col);
                        if (tile != null && !tile.moving) {
                            int targetRow = tile.row;
                            int targetCol = tile.col;
                            boolean canSlide = false;
                            // The left slide is tried first. The target cell must be one where
                            // isFrozen is true, be empty, have no layer-3 tile, not be locked, and
                            // not be able to receive anything from above.
                            if (tileAt(5, targetRow, targetCol) != null) {
                                canSlide = false;
                            }
                            else if (targetCol - 1 < 0) {
                                canSlide = false;
                            }
                            else if (!isFrozen(targetRow + 1, targetCol - 1)) {
                                canSlide = false;
                            }
                            else if (getCandy(targetRow + 1, targetCol - 1) != null) {
                                canSlide = false;
                            }
                            else if (tileAt(3, targetRow + 1, targetCol - 1) != null) {
                                canSlide = false;
                            }
                            else if (isFallBlocked(targetRow + 1, targetCol - 1)) {
                                canSlide = false;
                            }
                            else if (GameMap.blocked[targetRow][targetCol]) {
                                canSlide = false;
                            }
                            else if (GameMap.blocked[targetRow + 1][targetCol - 1]) {
                                canSlide = false;
                            }
                            else {
                                canSlide = true;
                            }
                            // The left slide is tried first.
                            if (canSlide) {
                                tile.moveTo(tile.row + 1, tile.col - 1);
                                tile.matched = true;
                                // After a slide, the fall pass runs again so candies above can
                                // follow into the emptied cell.
                                this.shiftHorizontal();
                            }
                            else {
                                // The right slide is tried only if the left one failed, with the
                                // same conditions mirrored.
                                targetRow = tile.row;
                                targetCol = tile.col;
                                canSlide = false;
                                if (tileAt(5, targetRow, targetCol) != null) {
                                    canSlide = false;
                                }
                                else if (targetCol + 1 == 9) {
                                    // Column 8 has no right neighbour.
                                    canSlide = false;
                                }
                                else if (!isFrozen(targetRow + 1, targetCol + 1)) {
                                    canSlide = false;
                                }
                                else if (getCandy(targetRow + 1, targetCol + 1) != null) {
                                    canSlide = false;
                                }
                                else if (tileAt(3, targetRow + 1, targetCol + 1) != null) {
                                    canSlide = false;
                                }
                                else if (isFallBlocked(targetRow + 1, targetCol + 1)) {
                                    canSlide = false;
                                }
                                else if (GameMap.blocked[targetRow][targetCol]) {
                                    canSlide = false;
                                }
                                else if (GameMap.blocked[targetRow + 1][targetCol + 1]) {
                                    canSlide = false;
                                }
                                else {
                                    canSlide = true;
                                }
                                if (canSlide) {
                                    tile.moveTo(tile.row + 1, tile.col + 1);
                                    tile.matched = true;
                                    this.shiftHorizontal();
                                }
                            }
                        }
                    }
                }
                // Spawners fill their own empty, unlocked cell when it has no layer-3 tile.
                for (int row = GameMap.tiles[6].length - 1; row >= 0; --row) {
                    for (int col = 0; col < GameMap.tiles[6][row].length; ++col) {
                        final GoalTile goal2 = (GoalTile) GameMap.tiles[6][row][col];
                        // A spawner fills only its own cell, and only when that cell is unlocked
                        // and holds neither a candy nor a layer-3 tile.
                        if (goal2 != null && goal2.isStart && !GameMap.blocked[row][col]
                                && GameMap.tiles[4][row][col] == null && GameMap.tiles[3][row][col] == null) {
                            final int targetRow = goal2.row;
                            final int targetCol = goal2.col;
                            int spawnType;
                        pick:
                            {
                                // Spawn priority, first match wins: the map's tutorial queue in
                                // order, then fruit rules, then item schedules, then quota and
                                // minimum rules, then the weighted pool.
                                if (GameMap.tutorialTiles.size > 0) {
                                    // Tutorial entries are used once each, in map order.
                                    spawnType = GameMap.tutorialTiles.get(0);
                                    GameMap.tutorialTiles.removeIndex(0);
                                }
                                else {
                                    if (GameMap.fruitRules != null) {
                                        for (int ri = 0; ri < GameMap.fruitRules.length; ++ri) {
                                            // Column 4 counts spawns issued so far plus one and
                                            // column 5 is the allowance set by updateFruitCount. A
                                            // fruit rule fires only while the issued count has not
                                            // passed the allowance and the board holds fewer than
                                            // the maximum in column 2. Below the minimum in column
                                            // 1 it spawns at once. Otherwise it waits until
                                            // stepCount reaches interval times issued, e.g.
                                            // interval 4 with [4] = 3 needs step 12.
                                            if (GameMap.fruitRules[ri][4] <= GameMap.fruitRules[ri][5]) {
                                                final int count = countTypes(GameMap.fruitRules[ri][0]);
                                                if (count < GameMap.fruitRules[ri][2]) {
                                                    if (count < GameMap.fruitRules[ri][1]) {
                                                        ++GameMap.fruitRules[ri][4];
                                                        spawnType = GameMap.fruitRules[ri][0];
                                                        break pick;
                                                    }
                                                    if (Hub.step >= GameMap.fruitRules[ri][3] * GameMap.fruitRules[ri][4]) {
                                                        ++GameMap.fruitRules[ri][4];
                                                        spawnType = GameMap.fruitRules[ri][0];
                                                        break pick;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (GameMap.spawnRules != null) {
                                        for (int ri = 0; ri < GameMap.spawnRules.length; ++ri) {
                                            // Each item rule fires once its step is reached and
                                            // reschedules itself between [1] and [2] steps later
                                            // (15 to 20 as set in initSpawns), with a random
                                            // colour for kind-based items.
                                            if (Hub.step >= GameMap.spawnRules[ri][3]) {
                                                GameMap.spawnRules[ri][3] = Hub.step + MathUtils.random(GameMap.spawnRules[ri][1], GameMap.spawnRules[ri][2]);
                                                // MathUtils.random(reward - 1) includes both ends,
                                                // so the colour passed is 0..reward-1.
                                                spawnType = pickTileType(GameMap.spawnRules[ri][0], MathUtils.random(Hub.level.reward - 1));
                                                break pick;
                                            }
                                        }
                                    }
                                    // While a drop quota is set and fewer candies of the six
                                    // special type ids exist than dropQuota[0], a special of a
                                    // random colour is spawned. Otherwise the first spawn-point
                                    // entry below its minimum count wins. If neither applies,
                                    // spawnType stays -1 and the weighted draw below runs.
                                    if (GameMap.dropQuota == null || countTypes(GameMap.specialTypes) >= GameMap.dropQuota[0]) {
                                        // countTypes gets all six special ids at once, so the
                                        // quota compares the total count against dropQuota[0].
                                        spawnType = -1;
                                        for (int si = 0; si < GameMap.spawnPoints.size; si += 4) {
                                            if (countTypes(GameMap.spawnPoints.get(si)) < GameMap.spawnPoints.get(si + 1)) {
                                                spawnType = GameMap.spawnPoints.get(si);
                                                break;
                                            }
                                        }
                                    }
                                    else {
                                        // Example: with 5 colours one of 24..28 is picked.
                                        spawnType = GameMap.specialTypes[MathUtils.random(Hub.level.reward - 1)];
                                    }
                                    if (spawnType == -1) {
                                        // weighted draw from the pool, redrawn while a type is over its limit
                                        boolean retry;
                                        do {
                                            int weightSum = 0;
                                            for (int i = 0; i < GameMap.poolWeights.size; ++i) {
                                                weightSum += GameMap.poolWeights.get(i);
                                            }
                                            // roll is in 0..sum-1 and picks the entry whose
                                            // cumulative range holds it. For example, weights 200,
                                            // 200, 200 give rolls 0..599, and roll 450 falls in
                                            // 400..599, the third entry.
                                            final int roll = MathUtils.random(weightSum - 1);
                                            // offset is the running total of the weights already
                                            // passed.
                                            int offset = 0;
                                            spawnType = 0;
                                            for (int poolIndex = 0; poolIndex < GameMap.poolWeights.size; ++poolIndex) {
                                                final int weight = GameMap.poolWeights.get(poolIndex);
                                                if (roll >= offset && roll < offset + weight) {
                                                    spawnType = GameMap.poolTypes.get(poolIndex);
                                                    break;
                                                }
                                                offset += weight;
                                            }
                                            // A draw is rejected and redrawn when a type in 24..29
                                            // is already at dropQuota[1] on the board, or when a
                                            // spawn-point type has reached its maximum (entry +
                                            // 2).
                                            if (GameMap.dropQuota == null || spawnType < 24 || spawnType > 29
                                                    || countTypes(24, 25, 26, 27, 28, 29) < GameMap.dropQuota[1]) {
                                                retry = false;
                                                for (int spIndex = 0; spIndex < GameMap.spawnPoints.size; spIndex += 4) {
                                                    if (spawnType == GameMap.spawnPoints.get(spIndex)
                                                            && countTypes(GameMap.spawnPoints.get(spIndex)) >= GameMap.spawnPoints.get(spIndex + 2)) {
                                                        retry = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            else {
                                                retry = true;
                                            }
                                        } while (retry);
                                    }
                                }
                            }
                            // The cast requires spawnType to be a layer-4 type that createTile
                            // builds as a FruitTile.
                            final FruitTile candy = (FruitTile) createTile(spawnType, 4, targetRow, targetCol);
                            // In timed levels, one plain candy (type below 6) shows a time marker
                            // every 3 to 5 steps.
                            if (candy.typeId < 6 && Hub.level.limit > 0 && Hub.step >= GameMap.nextSpecialAt) {
                                // Example: with nextSpecialAt 4 at step 4, this candy shows the
                                // marker, and the next one comes at step 7..9.
                                candy.showTime();
                                GameMap.nextSpecialAt = Hub.step + MathUtils.random(3, 5);
                            }
                            // Starts drawn one cell above its grid cell, so it enters by moving
                            // down.
                            candy.setPosition((float) (candy.col * 50), (float) ((candy.row - 1) * 50));
                            // Its matched flag lets the landing pass below play the dip after the
                            // move.
                            candy.moveTo(candy.row, candy.col);
                            candy.matched = true;
                        }
                    }
                }
                for (int row = GameMap.tiles[4].length - 1; row >= 0; --row) {
                    for (int col = 0; col < GameMap.tiles[4][row].length; ++col) {
                        final FruitTile tile = getCandy(row, col);
                        // needsFall tiles get a short landing dip (3 px over 0.2 s) and stay
                        // marked moving until it completes.
                        if (tile != null && tile.matched && !tile.moving) {
                            // The fall sound plays once per landing candy in this pass.
                            SoundManager.playSound("fall.ogg");
                            // matched is cleared so the dip plays only once per landing.
                            tile.matched = false;
                            tile.moving = true;
                            final MoveAction fall = TweenFactory.moveTo(tile.getX(),
                                    tile.getY() - 3.0f, 0.2f, TweenFactory.DOUBLE_POW_OUT);
                            // ResetFlagRunnable runs when the dip ends. The candy stays moving
                            // until then, which holds off hasAnimating.
                            fall.setCallback(new ResetFlagRunnable(this, tile));
                            tile.addAction(fall);
                        }
                    }
                }
                // Runs are recomputed from scratch each pass. Moving candies, colour 0 and blocked
                // cells break a run, e.g. colours 1,1,1,2 mark columns 0..2 with rowRun 3.
                for (int row = 0; row < 9; ++row) {
                    for (int col = 0; col < 9; ++col) {
                        final FruitTile tile;
                        if ((tile = getCandy(row, col)) != null) {
                            // Both runs are zeroed before marking, because the markers only write
                            // runs of 3 or more.
                            tile.phaseA = 0;
                            tile.phaseB = 0;
                        }
                    }
                }
                for (int row = 0; row < 9; ++row) {
                    int runType = 0;
                    int runStart = 0;
                    int runEnd = 0;
                    for (int col = 0; col < 9; ++col) {
                        final FruitTile runTile;
                        if ((runTile = getCandy(row, col)) == null || runTile.kind == 0 || runTile.moving
                                || hasBlock(row, col)) {
                            // Empty cells, colour 0, moving candies and blocked cells all close
                            // the current run.
                            markHorizontal(row, runStart, runEnd);
                            runType = 0;
                            runStart = 0;
                            runEnd = 0;
                        }
                        else {
                            if (runTile.kind != runType) {
                                markHorizontal(row, runStart, runEnd);
                                runType = 0;
                                runStart = 0;
                            }
                            if (runType == 0) {
                                runType = runTile.kind;
                                // A new run opens on this single cell.
                                runEnd = (runStart = col);
                            }
                            else {
                                runEnd = col;
                            }
                            // The right edge closes a run that no later cell would close.
                            if (col == 8) {
                                markHorizontal(row, runStart, runEnd);
                            }
                        }
                    }
                }
                for (int col = 0; col < 9; ++col) {
                    int runType = 0;
                    int runStart = 0;
                    int runEnd = 0;
                    for (int row = 0; row < 9; ++row) {
                        final FruitTile runTile2;
                        if ((runTile2 = getCandy(row, col)) == null || runTile2.kind == 0 || runTile2.moving
                                || hasBlock(row, col)) {
                            markVertical(col, runStart, runEnd);
                            runType = 0;
                            runStart = 0;
                            runEnd = 0;
                        }
                        else {
                            if (runTile2.kind != runType) {
                                markVertical(col, runStart, runEnd);
                                runType = 0;
                                runStart = 0;
                            }
                            if (runType == 0) {
                                runType = runTile2.kind;
                                runEnd = (runStart = row);
                            }
                            else {
                                runEnd = row;
                            }
                            if (row == 8) {
                                markVertical(col, runStart, runEnd);
                            }
                        }
                    }
                }
                for (int row = 0; row < 9; ++row) {
                    for (int col = 0; col < 9; ++col) {
                        final FruitTile tile = getCandy(row, col);
                        // Crossing runs (3+ both ways) are turned into chains before straight
                        // runs, so the tiles they absorb have their runs cleared first.
                        if (tile != null && tile.phaseA >= 3 && tile.phaseB >= 3) {
                            // A crossing is always given 200, the same as a straight run of 5 or
                            // more.
                            final BombEffect bomb = EffectFactory.createChain(
                                    this.findConnected(tile), tile, 200);
                            GameMap.effects.add((Object) bomb);
                        }
                    }
                }
                // Scanned from the bottom row up.
                for (int row = 8; row >= 0; --row) {
                    for (int col = 0; col < 9; ++col) {
                        final FruitTile tile;
                        if ((tile = getCandy(row, col)) != null) {
                            // Straight runs get a chain duration by length: 5+ gives 200, 4 gives
                            // 120, 3 gives 60. Tiles already marked checked in an earlier frame
                            // are skipped.
                            if ((tile.phaseA >= 3 && tile.phaseB == 0) || (tile.phaseB >= 3 && tile.phaseA == 0)) {
                                if (tile.pendingFall) {
                                    continue;
                                }
                                int duration;
                                // Example: a run of 4 with no cross gives 120.
                                if (tile.phaseA >= 5 || tile.phaseB >= 5) {
                                    duration = 200;
                                }
                                else if (tile.phaseA >= 4 || tile.phaseB >= 4) {
                                    duration = 120;
                                }
                                else {
                                    duration = 60;
                                }
                                final BombEffect bomb = EffectFactory.createChain(
                                        this.findConnected(tile), tile, duration);
                                GameMap.effects.add((Object) bomb);
                            }
                        }
                    }
                }
                boolean anyMoving = false;
                for (int row = 0; row < 9; ++row) {
                    for (int col = 0; col < 9; ++col) {
                        final FruitTile tile;
                        if ((tile = getCandy(row, col)) != null) {
                            if (!tile.moving) {
                                // Every idle candy gets pendingFall here, the mark the
                                // straight-run pass skips on later passes.
                                tile.pendingFall = true;
                                // Any remaining run means a match happened this pass, which is
                                // what finishSwap needs to charge the move once.
                                if (tile.phaseA != 0 || tile.phaseB != 0) {
                                    anyMoving = true;
                                }
                            }
                        }
                    }
                }
                if (anyMoving) {
                    // finishSwap charges the swap only once, because it clears swapPending.
                    finishSwap();
                }
            }
            // Iterates backwards so removeIndex does not skip the next effect. An effect is
            // finished and dropped once update reports completion.
            for (int i = GameMap.effects.size - 1; i >= 0; --i) {
                // Effects get the frame's delta in this loop, so an effect runs only while the
                // state is check.
                if (((PooledAction) GameMap.effects.get(i)).act(delta)) {
                    ((PooledAction) GameMap.effects.get(i)).release();
                    GameMap.effects.removeIndex(i);
                }
            }
            // Pending triggers fire only when nothing is moving and no effect is running. Firing
            // any of them keeps the state in check for another pass.
            if (!hasAnimating() && GameMap.effects.size == 0) {
                boolean anyUnremoved = false;
                for (int row = GameMap.tiles[4].length - 1; row >= 0; --row) {
                    for (int col = 0; col < GameMap.tiles[4][row].length; ++col) {
                        final FruitTile tile = getCandy(row, col);
                        // removed marks a trigger that has not fired. It is cleared before
                        // activate so each trigger fires only once.
                        if (tile != null && tile.removed) {
                            anyUnremoved = true;
                            tile.removed = false;
                            tile.activate();
                        }
                    }
                }
                if (!anyUnremoved) {
                    // Nothing was left to fire and nothing moved, so the board is settled.
                    setState(GameState.checkEnd);
                    break;
                }
                break;
            }
            break;
        }
        case checkEnd: {
            // A charged swap sends the board through ai before any shuffle or bonus logic.
            if (GameMap.comboPending) {
                if (Hub.comboCount > 2) {
                    // combo 3 or 4 gives level 1 ("good"), 5 or 6 gives 2, and 11 or more is
                    // capped at 5.
                    final int scale2 = Math.min(5, (Hub.comboCount - 1) / 2);
                    // Example: a combo of 7 gives (7-1)/2 = 3, so combo3.ogg and the third banner
                    // are used.
                    SoundManager.playSound("combo" + scale2 + ".ogg");
                    final String[] names = new String[] { "good", "great", "amazing", "excellent", "unbelievable" };
                    // scale2 is at least 1 here because the combo is above 2.
                    final String pngName = names[scale2 - 1];
                    final Actor actor = ParticleActor.obtain(pngName, Hub.effectAtlas);
                    actor.setPosition(240.0f, 424.0f);
                    SceneManager.addToLayer(LayerKind.effect, actor);
                }
                GameMap.comboPending = false;
                // After a combo, one spreading block may act; ai then waits for animations before
                // the next check.
                this.activateSpecial();
                // ai waits for animations, then returns to check to settle any changes.
                setState(GameState.ai);
                break;
            }
            // The no-move shuffle is offered only during normal play, not during bonus phases.
            if (this.bonusPhase == 0 && this.noMovesLeft()) {
                this.showNoMoves();
                setState(GameState.resetStart);
                break;
            }
            // Bonus phases run in order: 1 spends the remaining moves, 2 fires bonus tiles, and 3
            // ends the level. Each returns through check.
            switch (this.bonusPhase) {
            case 0: {
                // Normal play returns to stop and waits for the next swap.
                setState(GameState.stop);
                break;
            }
            case 1: {
                setState(GameState.bonusTime2);
                break;
            }
            case 2: {
                setState(GameState.bonusTime3);
                break;
            }
            case 3: {
                // Phase 3 always sets gameOver first, whichever branch follows.
                setState(GameState.gameOver);
                // Reaching the first star score wins. Challenge mode saves and shows its own
                // dialog instead of the level pass.
                if (Hub.baseScore >= Hub.level.scores[0]) {
                    if (Hub.isReplay) {
                        // In replay mode the best score is saved with ChallengeScreen's stage
                        // count and selected index.
                        GameRecord.updateBestScore(Hub.baseScore, ChallengeScreen.maxStageCount, ChallengeScreen.selectedIndex);
                        SceneManager.addToLayer(LayerKind.ui, ChallengeWinDialog.open());
                        break;
                    }
                    // totalStep holds baseScore, which is saved as the stage score before the end
                    // animation plays.
                    final int totalStep = Hub.baseScore;
                    final int starCount = RankChoose.stageRank;
                    GameRecord.updateStageScore(totalStep);
                    Hub.instance.playEndAnimation(true);
                    break;
                }
                // Below the first star score the level is lost, through the same path as running
                // out of moves.
                checkGameOver();
                break;
            }
            }
            // Every visit to checkEnd restarts the 5-second blink count.
            this.elapsed = 0.0f;
            break;
        }
        case swap: {
            // Waits for the swap animation of both candies before judging the swap.
            if (!hasAnimating()) {
                // A special pair combines regardless of lines. Otherwise a swapped candy with a
                // colour must complete a line, unless in tutorial mode, or both candies swap back.
                if (SwapResolver.swap(GameMap.swapFirst, GameMap.swapSecond)) {
                    setState(GameState.check);
                    // Only swaps that stand lower the countdowns.
                    this.cooldownHints();
                    break;
                }
                if ((GameMap.swapFirst.kind > 0 && hasLineAt(GameMap.swapFirst.row, GameMap.swapFirst.col, GameMap.swapFirst.kind))
                        || (GameMap.swapSecond.kind > 0 && hasLineAt(GameMap.swapSecond.row, GameMap.swapSecond.col, GameMap.swapSecond.kind))) {
                    setState(GameState.check);
                    this.cooldownHints();
                    break;
                }
                if (GameMap.tutorialMode) {
                    setState(GameState.check);
                    // A tutorial swap stands even without a line, and the flag is used up here.
                    GameMap.tutorialMode = false;
                    break;
                }
                // Both candies return to their cells, and resume waits for that before going back
                // to stop.
                GameMap.swapFirst.slideBack();
                GameMap.swapSecond.slideBack();
                setState(GameState.resume);
                break;
            }
            break;
        }
        case resume: {
            // The swap is rejected, nothing is charged, and play continues.
            if (!hasAnimating()) {
                setState(GameState.stop);
                break;
            }
            break;
        }
        case out: {
            // The wait states out, ai and resetEnd each hold until no candy is moving and then
            // move on.
            if (!hasAnimating()) {
                setState(GameState.fall);
                break;
            }
            break;
        }
        case ai: {
            if (!hasAnimating()) {
                setState(GameState.check);
                break;
            }
            break;
        }
        case resetEnd: {
            if (!hasAnimating()) {
                setState(GameState.check);
                break;
            }
            break;
        }
        case bonusTime1: {
            this.phaseTimer += delta;
            // phaseTimer only wraps here; the state always returns to check with bonus phase 1.
            if (this.phaseTimer > 0.2f) {
                this.phaseTimer = 0.0f;
            }
            for (int row = 0; row < 9; ++row) {
                for (int col = 0; col < 9; ++col) {
                    final FruitTile tile = getCandy(row, col);
                    // Each candy with a non-zero offsetX shows its score through showTileScore.
                    if (tile != null && tile.node.offsetX != 0) {
                        EffectFactory.showTileScore(tile);
                        setState(GameState.check);
                        break;
                    }
                }
            }
            setState(GameState.check);
            // bonusTime1 always ends here with phase 1, so checkEnd next goes to bonusTime2.
            this.bonusPhase = 1;
            break;
        }
        case bonusTime2: {
            // Remaining moves become bonus effects: a wave when level items include 1, a colour
            // cascade otherwise.
            if (Hub.level.count > 0 && Hub.maxStep > 0) {
                // Example: 4 moves left give an effect created with 4.
                if (hasBombSelected()) {
                    final LadybugSpawnEffect ladybug = EffectFactory.createWave(Hub.maxStep);
                    GameMap.effects.add((Object) ladybug);
                }
                else {
                    final ColorCascadeAction cascade = EffectFactory.createColorCascade(Hub.maxStep);
                    GameMap.effects.add((Object) cascade);
                }
            }
            setState(GameState.check);
            // Phase 2 makes checkEnd go to bonusTime3 after check settles.
            this.bonusPhase = 2;
            break;
        }
        case bonusTime3: {
            // Fires one bonus tile per visit and returns to check. Phase 3 is reached only once
            // none remain.
            for (int row = 0; row < 9; ++row) {
                for (int col = 0; col < 9; ++col) {
                    final BaseTile tile = tileAt(4, row, col);
                    if (tile != null && tile.node.offsetX != 0) {
                        // The tile's activate runs, and the return keeps bonusPhase at 2, so
                        // checkEnd comes back here for the next tile.
                        tile.activate();
                        setState(GameState.check);
                        return;
                    }
                }
            }
            setState(GameState.check);
            // No bonus tiles remain, so the next checkEnd ends the level.
            this.bonusPhase = 3;
            break;
        }
        default: {
            break;
        }
        }
    }

    /**
     * Restarts the 5-second blink count and resets the animation of each suggested tile.
     */
    public final void pauseSpecials() {
        this.elapsed = 0.0f;
        for (final BaseTile tile : (ArrayList<BaseTile>) this.specialTiles) {
            tile.resetAnimation();
        }
    }

    @Override
    public final void dispose() {
        // The tiled map is disposed. The boss pack is unloaded, and the intro sounds stopped, only
        // when the pack was loaded.
        this.bossActor = null;
        this.tiledMap.dispose();
        if (Assets.isLoaded("boss.pack")) {
            Assets.unload("boss.pack");
            SoundLists.stopBossIntroSounds();
        }
    }

    /**
     * Pushes every countdown back to at least 5.
     */
    public final void refreshHints() {
        this.collectHints();
        for (final FruitTile tile : (Iterable<FruitTile>) this.hintTiles) {
            // Example: a countdown of 3 becomes 5, and 8 stays 8.
            tile.timeLeft = Math.max(5, tile.timeLeft);
        }
    }
}
