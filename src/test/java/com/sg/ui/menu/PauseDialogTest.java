/*
 * Starts timed rank 2 from the map and samples its clock over 30 frames. The samples show the
 * clock running, stopped while the pause dialog is up, and running again after continue. Buttons
 * are tapped by listener class once the topmost one is still. After continue, the result group
 * must also be detached.
 */
package com.sg.ui.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.wellevik.Hub;

/**
 * NEEDS GL: the pause dialog of the play screen on the shipped timed level (rank 2), opened and
 * closed by taps: the menu button of the HUD opens the in-game menu (MidMenu), its pause button
 * the dialog (MainGame.showResultDialog), whose continue button resumes play.
 */
public class PauseDialogTest {

    /**
     * A timed level, so Hub.timeLeft falls while play runs.
     */
    private static final int TIMED_RANK = 2;

    @Test
    public void pauseStopsTheClockAndResumeRestartsIt() throws Exception {
        GameHarness.playRankFromMap(TIMED_RANK);
        assertTrue(clockRuns());

        // Each tap waits up to 10 s for the button.
        assertTrue("no menu button", GameHarness.tapTopmostWhenStill(MidMenuToggleListener.class.getName(), 10));
        assertTrue("no pause button", GameHarness.tapTopmostWhenStill(StartGameListener.class.getName(), 10));
        assertFalse("the clock runs behind the pause dialog", clockRuns());

        // Given by name, as a string rather than a class literal.
        assertTrue("no continue button", GameHarness.tapTopmostWhenStill("com.sg.brironor.CloseClickListener", 10));
        assertTrue(clockRuns());
        // The dialog's group has no parent once play resumes.
        assertNull(GameHarness.call(() -> MainGame.resultGroup.getParent()));
    }

    /** Whether the level's clock goes down over 30 frames. */
    private static boolean clockRuns() throws Exception {
        // Both reads run on the game thread, with the frames in between, so a running clock gives
        // a smaller value.
        final float before = GameHarness.call(() -> Hub.timeLeft);
        GameHarness.frames(30);
        return GameHarness.call(() -> Hub.timeLeft) < before;
    }
}
