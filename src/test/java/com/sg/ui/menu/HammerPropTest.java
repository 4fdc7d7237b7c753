package com.sg.ui.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.RewardListener;
import com.sg.a.a.screen.SceneManager;
import com.sg.a.b.tile.FruitTile;
import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.brironor.host.PaymentHost;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;

/**
 * NEEDS GL: the hammer of the play screen's item bar on the shipped fruit level (rank 4), used by
 * taps: the hammer button, then a candy. Without stock the button asks the payment host (the
 * stand-in answers "not paid").
 */
public class HammerPropTest {

    private static final int HAMMER = 7;
    private static final int RANK = 4;

    @Test
    public void hammerRemovesTheCandyAndEmptyStockAsksThePaymentHost() throws Exception {
        final List<Integer> asked = new ArrayList<Integer>();
        GameHarness.start();
        GameHarness.run(() -> {
            RewardHub.setCallback(recording(new PaymentHost(), asked));
            GameRecord.counters[HAMMER][1] = 1; // unlocked: a locked hammer is grayed on the bar
            GameRecord.counters[HAMMER][0] = Math.max(1, GameRecord.counters[HAMMER][0]);
        });
        play(RANK);
        final int stock = GameHarness.call(() -> GameRecord.counters[HAMMER][0]);

        // The hammer, then the candy in the middle of the board.
        tapHammer();
        assertNotNull(GameHarness.call(() -> Hub.mapActor.getItemQueue().getChecked()));
        final FruitTile candy = GameHarness.call(() -> GameMap.getCandy(4, 4));
        assertNotNull(candy);
        GameHarness.tap(GameMap.cellCenterX(4), GameMap.cellCenterY(4));
        assertTrue(until(() -> GameMap.getCandy(4, 4) != candy, 5));
        assertEquals(stock - 1, (int) GameHarness.call(() -> GameRecord.counters[HAMMER][0]));
        assertNull(GameHarness.call(() -> Hub.mapActor.getItemQueue().getChecked()));
        assertTrue(until(GameMap::isIdle, 20));
        assertTrue(asked.isEmpty());

        // Without stock: the payment host is asked for the hammer, answers "not paid", and nothing changes.
        GameHarness.run(() -> GameRecord.counters[HAMMER][0] = 0);
        final FruitTile[][] board = GameHarness.call(() -> candies());
        tapHammer();
        GameHarness.frames(10);
        assertEquals(1, asked.size());
        assertEquals(GameHarness.call(() -> Hub.mapActor.slotIds[HAMMER - 7]), asked.get(0));
        assertEquals(0, (int) GameHarness.call(() -> GameRecord.counters[HAMMER][0]));
        assertNull(GameHarness.call(() -> Hub.mapActor.getItemQueue().getChecked()));
        assertFalse(GameHarness.call(() -> Hub.itemBusy));
        assertArrayEquals(board, GameHarness.call(() -> candies()));
    }

    /** Taps the hammer button of the item bar once the board waits for play. */
    private static void tapHammer() throws Exception {
        assertTrue(until(GameMap::isIdle, 10));
        final Vector2 at = GameHarness.call(() -> {
            final Actor hammer = Hub.mapActor.findActor("item1");
            assertEquals(HAMMER, ((GameItem) hammer).itemId);
            return centre(hammer);
        });
        GameHarness.tap(at.x, at.y);
    }

    private static FruitTile[][] candies() {
        final FruitTile[][] board = new FruitTile[9][9];
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                board[r][c] = GameMap.getCandy(r, c);
            }
        }
        return board;
    }

    /** The host, recording the key of each payment asked of it. */
    private static RewardListener recording(final RewardListener host, final List<Integer> asked) {
        return new RewardListener() {
            @Override
            public void onReward(int key) {
                asked.add(key);
                host.onReward(key);
            }

            @Override
            public void onClose() {
                host.onClose();
            }

            @Override
            public void onMessage(String message) {
                host.onMessage(message);
            }

            @Override
            public void onRecord(boolean begin, int key, long value) {
                host.onRecord(begin, key, value);
            }

            @Override
            public int getValue() {
                return host.getValue();
            }
        };
    }

    /** Opens the rank from the level map, taps its start button and its goal panel, and waits for play. */
    private static void play(final int rank) throws Exception {
        final GameMap old = GameHarness.call(() -> {
            GameRecord.newDay = false;
            GameRecord.energy = GameRecord.maxEnergy;
            MainGame.instance.setScreenLoading(RankChoose.getInstance(), null, Effects.backgroundActor);
            return GameMap.instance;
        });
        assertTrue(until(() -> RankChoose.instance.uiPanel != null && RankChoose.instance.uiPanel.getStage() != null, 30));
        GameHarness.run(() -> RankChoose.showStartUI(RankChoose.currentIndex, rank));
        assertTrue("no start button", tapWhenStill(StartClickListenerAlt.class.getName(), 20));
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end;) {
            if (GameHarness.call(() -> GameMap.instance != old && GameMap.instance == Hub.board && Hub.level.id == rank
                    && GameMap.isIdle() && !Hub.timerPaused)) {
                return;
            }
            tapWhenStill(HideOnTapListener.class.getName(), 0.5f);
        }
        fail("rank " + rank + " did not start");
    }

    /** Taps the centre of the shown actor carrying the listener once it stands still; false if none did in time. */
    private static boolean tapWhenStill(final String listener, float seconds) throws Exception {
        Vector2 last = null;
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end; Thread.sleep(100)) {
            final Vector2 at = GameHarness.call(() -> {
                final Actor a = shown(SceneManager.getRoot(), listener);
                return a == null ? null : centre(a);
            });
            if (at != null && at.epsilonEquals(last, 1)) {
                GameHarness.tap(at.x, at.y);
                return true;
            }
            last = at;
        }
        return false;
    }

    /** The topmost visible actor carrying the listener that a tap on its centre reaches. */
    private static Actor shown(Group group, String listener) {
        for (int i = group.getChildren().size - 1; i >= 0; i--) {
            final Actor a = group.getChildren().get(i);
            if (a.isVisible()) {
                for (EventListener l : a.getListeners()) {
                    if (l.getClass().getName().equals(listener) && reached(a)) {
                        return a;
                    }
                }
                final Actor inner = a instanceof Group ? shown((Group) a, listener) : null;
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static boolean reached(Actor a) {
        final Vector2 at = centre(a);
        Actor hit = SceneManager.getStage().hit(at.x, at.y, true);
        while (hit != null && hit != a) {
            hit = hit.getParent();
        }
        return hit == a;
    }

    private static Vector2 centre(Actor a) {
        return a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
    }

    private static boolean until(Callable<Boolean> cond, float seconds) throws Exception {
        return GameHarness.until(cond, seconds);
    }
}
