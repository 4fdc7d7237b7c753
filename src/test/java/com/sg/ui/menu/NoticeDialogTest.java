/*
 * Opens the announcements from the map's menu and pages through them with the arrow buttons,
 * checking after each tap where the page strip stands, the page index and which arrows are
 * visible. It then closes the dialog. Actors are found by their type or their listeners' type, so
 * the test follows the tree rather than fixed coordinates.
 */
package com.sg.ui.menu;

import static com.sg.brironor.GameHarness.closeTheMapOffers;
import static com.sg.brironor.GameHarness.tapWhenShownAndStill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.brironor.GameHarness;
import com.sg.brironor.MainGame;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.RankChoose;

/**
 * The announcements dialog (NoticeDialog2), by taps on the level map: its button on the map's
 * menu opens it, the arrows page through its three pages, and its close button takes it away.
 * Needs GL and the game's files (loading/ggjt.png, ggl.png, gonggaoneirong1-3.png, zdl.png,
 * rabbit.pack, ui.pack, mainui.pack; the real program through GameHarness).
 */
public class NoticeDialogTest {

	/** The first actor under a, a itself included, of the type or carrying a listener of the type. */
	private static Actor find(Actor a, Class<?> type) {
		// Matches either the actor's class or a listener class it carries, the actor itself
		// included.
		return GameHarness.findActor(a, b -> type.isInstance(b) || GameHarness.hasListener(b, type));
	}

	/** Lets the strip slide, then checks the page shown and which arrows are offered. */
	private static void assertPage(final NoticeDialog2 d, final int page) throws Exception {
		// Each page is 289 wide, so page 2 sits at x = -578; waits up to 5 s for the slide to end.
		assertTrue("page " + page + " not shown", GameHarness.until(() -> d.pageGroup.getX() == -page * 289f, 5));
		GameHarness.run(() -> {
			assertEquals(page, d.currentPage);
			// Prev shows on every page but 0, next on every page but the last, 2.
			assertEquals(page > 0, find(d, PrevPageButton.class).isVisible());
			assertEquals(page < 2, find(d, NextPageButton.class).isVisible());
		});
	}

	@Test
	public void theAnnouncementsOpenPageOnAndClose() throws Exception {
		// A player past the first levels (no teaching on the map) comes to the map on a day already
		// begun: the gift offer comes first and is closed.
		GameHarness.run(() -> {
			GameRecord.progress = 5;
			GameRecord.newDay = false;
			GameRecord.rewardReady = true;
			GameRecord.tipShown = false;
			MainGame.instance.setScreenLoading(RankChoose.getInstance(), null, Effects.backgroundActor);
		});
		// The argument matches the progress set above.
		closeTheMapOffers(5);

		// The menu entry that opens the announcements carries ShowItemPanelListener.
		tapWhenShownAndStill(() -> find(RankChoose.instance.uiPanel, ShowItemPanelListener.class));
		// Searched on the top layer, where the dialog is added.
		final NoticeDialog2 dialog = GameHarness.call(() -> (NoticeDialog2) find(SceneManager.getLayer(LayerKind.top), NoticeDialog2.class));
		assertNotNull("the announcements did not open", dialog);
		assertPage(dialog, 0);

		// Found once and reused: the same next button pages from 0 to 1 and from 1 to 2.
		final Actor next = GameHarness.call(() -> find(dialog, NextPageButton.class));
		tapWhenShownAndStill(() -> next);
		assertPage(dialog, 1);
		tapWhenShownAndStill(() -> next);
		assertPage(dialog, 2);
		tapWhenShownAndStill(() -> find(dialog, PrevPageButton.class));
		assertPage(dialog, 1);

		// The close button is the one with SoundClickListener.
		tapWhenShownAndStill(() -> find(dialog, SoundClickListener.class));
		// Closed means detached from its parent within 5 s.
		assertTrue("the announcements did not close", GameHarness.until(() -> dialog.getParent() == null, 5));
	}
}
