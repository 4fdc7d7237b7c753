/*
 * Builds the board from gp5test without GL and checks its layout, its frozen cells and line
 * detection. setUp installs desktop file access, the tile table from testTiles and the rank from
 * testRank, and saves the old values so tearDown can restore them. Each test then constructs a
 * GameMap, and GameMap's static queries answer for that new board. testTiles and testRank are also
 * used by GameMapPlayTest.
 */
package com.sg.wellevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.sg.brironor.tutorial.common.GameData;
import com.sg.brironor.tutorial.common.RankInfo;
import com.sg.brironor.tutorial.common.TileInfo;

/**
 * The 5x5 level map/gp5test.tmx (test resources) loaded into the real board, without GL: only the
 * file side of libGDX is started. Colours: A=1 (tile c1), B=2 (c2), C=3 (c3).
 */
public class GameMapRulesTest {
    private Files savedFiles;
    private TileInfo[] savedTiles;
    private RankInfo savedLevel;

    /** Tile data for the test level: 0..2 plain colours, 6..20 specials, 49 frame, 54 colour bomb, 63 board cell. */
    static TileInfo[] testTiles() {
        // The table has 72 entries, so every id used here, up to 63, has one. Unused ids keep the
        // name x followed by the id.
        final TileInfo[] tiles = new TileInfo[72];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = new TileInfo();
            tiles[i].id = i;
            tiles[i].name = "x" + i;
        }
        // For colour k from 1 to 3, the ids are: plain at k - 1, v at k + 5, h at k + 11 and b at
        // k + 17. For example, colour 3 gets ids 2, 8, 14 and 20.
        for (int k = 1; k <= 3; k++) {
            special(tiles[k - 1], "c" + k, k, 1);
            special(tiles[k - 1 + 6], "v" + k, k, 2);
            special(tiles[k - 1 + 12], "h" + k, k, 2);
            special(tiles[k + 17], "b" + k, k, 3);
        }
        special(tiles[54], "cb", 0, 4);
        tiles[49].name = "bt";
        tiles[63].name = "t1";
        tiles[63].width = 10;
        return tiles;
    }

    /**
     * Fills one tile entry. type holds the colour, which is 0 for the colour bomb. layer holds the
     * special class, from 1 for plain up to 4 for the colour bomb. Every such tile scores 20.
     */
    private static void special(TileInfo info, String name, int colour, int specialClass) {
        info.name = name;
        info.type = colour;
        info.frameCount = 1;
        info.layer = specialClass;
        info.score = 20;
    }

    static RankInfo testRank() {
        final RankInfo rank = new RankInfo();
        rank.id = 299;
        rank.name = "gp5test";
        rank.count = 20;
        rank.scores = new int[] { 10, 20, 30 };
        rank.taskType = 1;
        rank.groups = new int[][] { { 1, 10 } };
        rank.reward = 3;
        return rank;
    }

    @Before
    public void setUp() {
        savedFiles = Gdx.files;
        savedTiles = GameData.tiles;
        savedLevel = Hub.level;
        // Only the file side of libGDX is set up, so the board can read its tmx without a GL
        // context.
        Gdx.files = new LwjglFiles();
        GameData.tiles = testTiles();
        Hub.level = testRank();
        GameMap.pendingSpawns = null;
    }

    @After
    public void tearDown() {
        Gdx.files = savedFiles;
        GameData.tiles = savedTiles;
        Hub.level = savedLevel;
    }

    @Test
    public void levelLoadsFromTmx() {
        new GameMap("gp5test");
        // The kinds match the board drawn in GameMapPlayTest: row 0 starts with B (2), row 4 with
        // A (1) and row 2 with C (3).
        assertEquals(2, GameMap.getCandy(0, 0).kind);
        assertEquals(1, GameMap.getCandy(4, 0).kind);
        assertEquals(3, GameMap.getCandy(2, 0).kind);
        // (4,4) is frozen, while (5,0) lies below the five rows and is not. (0,5) lies past the
        // last column and has no candy.
        assertTrue(GameMap.isFrozen(4, 4));
        assertFalse(GameMap.isFrozen(5, 0));
        assertEquals(null, GameMap.getCandy(0, 5));
        assertFalse(GameMap.instance.noMovesLeft());
    }

    @Test
    public void frameBreaksLine() {
        new GameMap("gp5test");
        // Row 4 is A A B A C: an A moved into (4,2) completes A A A.
        assertTrue(GameMap.hasLineAt(4, 2, 1));
        assertFalse(GameMap.hasLineAt(0, 0, 3));
        // A frame tile, id 49, is created. With it in place, the same A A A at (4,2) no longer
        // counts as a line.
        GameMap.createTile(49, 5, 4, 1);
        assertFalse(GameMap.hasLineAt(4, 2, 1));
    }
}
