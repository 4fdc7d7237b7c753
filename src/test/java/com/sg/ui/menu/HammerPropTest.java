/*
 * Plays rank 4 from the map, then uses the hammer twice through screen taps. With stock it must
 * remove the middle candy, spend one hammer and clear the selection. With none it must ask the
 * payment host for the bar slot's id and change nothing. Every read of game state goes through
 * GameHarness.call so it runs on the game thread, and each step waits for the board to settle
 * before the next tap.
 */
package com.sg.ui.menu;

import static com.sg.brironor.GameHarness.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.b.tile.FruitTile;
import com.sg.brironor.GameHarness;
import com.sg.brironor.host.PaymentHost;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;

/**
 * NEEDS GL: the hammer of the play screen's item bar on the shipped fruit level (rank 4), used by
 * taps: the hammer button, then a candy. Without stock the button asks the payment host (the
 * stand-in answers "not paid").
 */
public class HammerPropTest {

    /**
     * Counter row of the hammer; its column 1 unlocks it and column 0 holds the stock.
     */
    private static final int HAMMER = 7;
    private static final int RANK = 4;

    @Test
    public void hammerRemovesTheCandyAndEmptyStockAsksThePaymentHost() throws Exception {
        final List<Integer> asked = new ArrayList<Integer>();
        // The game must be running before run or call can reach its thread.
        GameHarness.start();
        GameHarness.run(() -> {
            RewardHub.setCallback(GameHarness.recordingHost(new PaymentHost(), asked, null));
            GameRecord.counters[HAMMER][1] = 1; // unlocked: a locked hammer is grayed on the bar
            // At least one in stock, so the first use is paid from stock and never asks the host.
            GameRecord.counters[HAMMER][0] = Math.max(1, GameRecord.counters[HAMMER][0]);
        });
        GameHarness.playRankFromMap(RANK);
        // Read after the level loads, as the baseline for the single use.
        final int stock = GameHarness.call(() -> GameRecord.counters[HAMMER][0]);

        // The hammer, then the candy in the middle of the board.
        tapHammer();
        // The hammer tap only selects the item; it waits for a cell.
        assertNotNull(GameHarness.call(() -> Hub.mapActor.getItemQueue().getChecked()));
        // Cell (4, 4) is the centre of the 9 by 9 board.
        final FruitTile candy = GameHarness.call(() -> GameMap.getCandy(4, 4));
        assertNotNull(candy);
        GameHarness.tap(GameMap.cellCenterX(4), GameMap.cellCenterY(4));
        // Reference inequality: any other tile, or none, at the cell means the candy was removed.
        assertTrue(until(() -> GameMap.getCandy(4, 4) != candy, 5));
        assertEquals(stock - 1, (int) GameHarness.call(() -> GameRecord.counters[HAMMER][0]));
        assertNull(GameHarness.call(() -> Hub.mapActor.getItemQueue().getChecked()));
        assertTrue(until(GameMap::isIdle, 20));
        // With stock, the host list must stay empty.
        assertTrue(asked.isEmpty());

        // Without stock: the payment host is asked for the hammer, answers "not paid", and nothing changes.
        GameHarness.run(() -> GameRecord.counters[HAMMER][0] = 0);
        // Board snapshot before the failed use; compared element by element at the end.
        final FruitTile[][] board = GameHarness.call(() -> candies());
        tapHammer();
        // Ten frames give the host's "not paid" answer time to come back.
        GameHarness.frames(10);
        assertEquals(1, asked.size());
        // The host is asked with the id of the bar's slot 0 (HAMMER - 7).
        assertEquals(GameHarness.call(() -> Hub.mapActor.slotIds[HAMMER - 7]), asked.get(0));
        assertEquals(0, (int) GameHarness.call(() -> GameRecord.counters[HAMMER][0]));
        assertNull(GameHarness.call(() -> Hub.mapActor.getItemQueue().getChecked()));
        // Nothing may stay marked busy after the refusal.
        assertFalse(GameHarness.call(() -> Hub.itemBusy));
        assertArrayEquals(board, GameHarness.call(() -> candies()));
    }

    /** Taps the hammer button of the item bar once the board waits for play. */
    private static void tapHammer() throws Exception {
        // Taps before the board is idle could be ignored, so this waits up to 10 s.
        assertTrue(until(GameMap::isIdle, 10));
        final Vector2 at = GameHarness.call(() -> {
            final Actor hammer = Hub.mapActor.findActor("item1");
            // The bar's "item1" actor must be the hammer, or the taps would test another item.
            assertEquals(HAMMER, ((GameItem) hammer).itemId);
            // Computed on the game thread, then tapped from the test thread.
            return GameHarness.centre(hammer);
        });
        GameHarness.tap(at.x, at.y);
    }

    /**
     * Snapshot of all 81 cells' tiles, row by row.
     */
    private static FruitTile[][] candies() {
        final FruitTile[][] board = new FruitTile[9][9];
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                board[r][c] = GameMap.getCandy(r, c);
            }
        }
        return board;
    }
}
