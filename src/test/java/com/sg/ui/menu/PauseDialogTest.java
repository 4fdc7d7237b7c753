package com.sg.ui.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.Callable;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.SceneManager;
import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;

/**
 * NEEDS GL: the pause dialog of the play screen on the shipped timed level (rank 2), opened and
 * closed by taps: the menu button of the HUD opens the in-game menu (MidMenu), its pause button
 * the dialog (MainGame.showResultDialog), whose continue button resumes play.
 */
public class PauseDialogTest {

    private static final int TIMED_RANK = 2;

    @Test
    public void pauseStopsTheClockAndResumeRestartsIt() throws Exception {
        play(TIMED_RANK);
        assertTrue(clockRuns());

        assertTrue("no menu button", tapWhenStill(MidMenuToggleListener.class.getName(), 10));
        assertTrue("no pause button", tapWhenStill(StartGameListener.class.getName(), 10));
        assertFalse("the clock runs behind the pause dialog", clockRuns());

        assertTrue("no continue button", tapWhenStill("com.sg.brironor.CloseClickListener", 10));
        assertTrue(clockRuns());
        assertNull(GameHarness.call(() -> MainGame.resultGroup.getParent()));
    }

    /** Whether the level's clock goes down over 30 frames. */
    private static boolean clockRuns() throws Exception {
        final float before = GameHarness.call(() -> Hub.timeLeft);
        GameHarness.frames(30);
        return GameHarness.call(() -> Hub.timeLeft) < before;
    }

    /** Opens the rank from the level map, taps its start button and its goal panel, and waits for play. */
    private static void play(final int rank) throws Exception {
        GameHarness.start();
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
