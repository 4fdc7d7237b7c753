package com.sg.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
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
		boolean match = type.isInstance(a);
		for (EventListener l : a.getListeners()) {
			match |= type.isInstance(l);
		}
		if (match) {
			return a;
		}
		if (a instanceof Group) {
			for (Actor child : ((Group) a).getChildren()) {
				Actor found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Where taps are tried on an actor, in each direction: the middle first, then outwards. */
	private static final float[] SPOTS = { 0.5f, 0.3f, 0.7f, 0.1f, 0.9f };

	/** Taps the actor through the program's input once it is there and stands still. */
	private static void tap(final Callable<Actor> which) throws Exception {
		final Actor[] a = new Actor[1];
		final Vector2[] at = new Vector2[1];
		assertTrue("nothing to tap", GameHarness.until(() -> {
			Actor now = which.call();
			Vector2 last = at[0];
			at[0] = now == null || now.getStage() == null ? null : reachable(now);
			boolean still = now == a[0] && at[0] != null && at[0].epsilonEquals(last, 0.5f);
			a[0] = now;
			return still;
		}, 30));
		GameHarness.tap(at[0].x, at[0].y);
	}

	/** The first point of the actor's part on the screen, from the middle out, that a tap reaches. */
	private static Vector2 reachable(Actor a) {
		Vector2 p = a.localToStageCoordinates(new Vector2(0, 0));
		Vector2 q = a.localToStageCoordinates(new Vector2(a.getWidth(), a.getHeight()));
		float x0 = Math.max(0, Math.min(p.x, q.x)), x1 = Math.min(480, Math.max(p.x, q.x));
		float y0 = Math.max(0, Math.min(p.y, q.y)), y1 = Math.min(848, Math.max(p.y, q.y));
		for (float f : SPOTS) {
			for (float g : SPOTS) {
				Vector2 c = new Vector2(x0 + (x1 - x0) * f, y0 + (y1 - y0) * g);
				Actor hit = x1 > x0 && y1 > y0 ? a.getStage().hit(c.x, c.y, true) : null;
				while (hit != null && hit != a) {
					hit = hit.getParent();
				}
				if (hit == a) {
					return c;
				}
			}
		}
		return null;
	}

	/** Lets the strip slide, then checks the page shown and which arrows are offered. */
	private static void assertPage(final NoticeDialog2 d, final int page) throws Exception {
		assertTrue("page " + page + " not shown", GameHarness.until(() -> d.pageGroup.getX() == -page * 289f, 5));
		GameHarness.run(() -> {
			assertEquals(page, d.currentPage);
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
		tap(() -> find(SceneManager.getLayer(LayerKind.top), ButtonClickListener.class));

		tap(() -> find(RankChoose.instance.uiPanel, ShowItemPanelListener.class));
		final NoticeDialog2 dialog = GameHarness.call(() -> (NoticeDialog2) find(SceneManager.getLayer(LayerKind.top), NoticeDialog2.class));
		assertNotNull("the announcements did not open", dialog);
		assertPage(dialog, 0);

		final Actor next = GameHarness.call(() -> find(dialog, NextPageButton.class));
		tap(() -> next);
		assertPage(dialog, 1);
		tap(() -> next);
		assertPage(dialog, 2);
		tap(() -> find(dialog, PrevPageButton.class));
		assertPage(dialog, 1);

		tap(() -> find(dialog, SoundClickListener.class));
		assertTrue("the announcements did not close", GameHarness.until(() -> dialog.getParent() == null, 5));
	}
}
