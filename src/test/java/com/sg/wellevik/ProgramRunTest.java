/*
 * Plays the program from its logo to one move by tapping screen points through GameHarness, as a
 * player does. tapWhenShown polls the stage every 20 ms for up to 30 s for the topmost shown actor
 * that carries a listener class named by string. It taps that actor only once it has stood still
 * between two polls, and taps away closers in the meantime. untilPlayable waits for an idle board
 * and picks a line-making swap through lineSwap, makesLine and lineAt, and the test then checks
 * that Hub.maxStep drops by exactly one. dump lists the stage for failure messages.
 */
package com.sg.wellevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.util.function.Predicate;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fennetec.EventManager;
import com.sg.a.a.screen.SceneManager;
import com.sg.brironor.GameHarness;

/**
 * NEEDS GL: plays the program as a player does, only by tapping the screen through the program's
 * own input: title (on a first run the register panel and the story CG), level map, level 1's
 * start panel, then one swap that makes a line. The program must start here, so another GL test must not have run in
 * this JVM before: run it alone (-Dtest=ProgramRunTest) or in a fork of its own.
 */
public class ProgramRunTest {

	@Test
	public void aPlayerOpensTheFirstLevelAndSpendsAMove() throws Exception {
		// A first run: other tests leave their save (progress, lives) in the working directory.
		new File("sg_game_sc_0").delete();
		// If start gives false the test is skipped, not failed.
		assumeTrue("the program must start at its logo: run this test in a JVM of its own", GameHarness.start());

		// Title.
		tapWhenShown(carrying("com.sg.privevex.GenerateNameListener"));
		tapWhenShown(carrying("com.sg.privevex.SubmitNameListener"));
		tapWhenShown(carrying(StartTouchListener.class.getName()));
		tapWhenShown(carrying(StartClickListener.class.getName())); // skips the story CG

		// Level map: card 0, or the circle hint the map script puts over it, opens level 1's start
		// panel; the sign-in panel and the map tip are closed first.
		tapWhenShown(a -> a instanceof CardActor && ((CardActor) a).index == 0 || carrying(ActionListener.class.getName()).test(a),
				CloseButtonListener.class.getName(), ClosePanelListener.class.getName());
		tapWhenShown(carrying("com.sg.ui.menu.StartClickListenerAlt"));

		// Board: tap one candy, then its neighbour.
		final int[] swap = untilPlayable();
		final int movesBefore = GameHarness.call(() -> Hub.maxStep);
		// cellCenterX takes the column and cellCenterY the row, so the {row, col} pairs are
		// swapped here.
		GameHarness.tap(GameMap.cellCenterX(swap[1]), GameMap.cellCenterY(swap[0]));
		GameHarness.tap(GameMap.cellCenterX(swap[3]), GameMap.cellCenterY(swap[2]));
		// until's result is not checked; the assertEquals that follows reports a count that did
		// not drop by exactly one.
		GameHarness.until(() -> Hub.maxStep < movesBefore, 10);
		assertEquals(movesBefore - 1, (int) GameHarness.call(() -> Hub.maxStep));
	}

	/**
	 * Taps the first actor the target accepts once it is shown on top and stands still (panels
	 * slide in); until then taps away any shown actor carrying one of the closers' listeners.
	 */
	private static void tapWhenShown(final Predicate<Actor> target, final String... closers) throws Exception {
		// last and lastAt hold the previous poll's actor and centre; a tap happens only when the
		// same actor comes back within 0.5 px, so a panel still sliding in is not tapped.
		Actor last = null;
		Vector2 lastAt = null;
		for (final long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			final Actor a = GameHarness.call(() -> {
				Actor found = shown(SceneManager.getRoot(), target);
				for (int i = 0; found == null && i < closers.length; i++) {
					found = shown(SceneManager.getRoot(), carrying(closers[i]));
				}
				return found;
			});
			final Vector2 at = a == null ? null : GameHarness.call(() -> centre(a));
			if (a != null && a == last && at.epsilonEquals(lastAt, 0.5f)) {
				GameHarness.tap(at.x, at.y);
				// After a closer is tapped the search goes on; only a tap on a target ends it.
				if (target.test(a)) {
					return;
				}
			}
			last = a;
			lastAt = at;
		}
		fail("nothing to tap" + dump());
	}

	/**
	 * Waits until the board takes a swap and returns {row1, col1, row2, col2} of one that makes a
	 * line. On a teaching level the player waits for the script's guided swap (the overlay that
	 * forwards touches to the board) and makes it, tapping away dialogs that close on a tap.
	 */
	private static int[] untilPlayable() throws Exception {
		for (final long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			final int[] swap = GameHarness.call(() -> {
				// The board counts only when GameMap.instance is the board the hub holds and it is
				// idle; otherwise polling continues.
				if (GameMap.instance == null || GameMap.instance != Hub.board || !GameMap.isIdle()) {
					return null;
				}
				final ForwardTouchListener guide = (ForwardTouchListener) GameHarness.listenerNamed(
						shown(SceneManager.getRoot(), carrying(ForwardTouchListener.class.getName())),
						ForwardTouchListener.class.getName());
				final EventManager script = Hub.instance.scriptReader;
				// With a guide the swap must fall inside its rectangle; with no script, or its
				// "run" part finished, any line swap is taken; while a script runs without a
				// guide, nothing is tapped yet.
				return guide != null || script == null || script.isFinished("run") ? lineSwap(guide) : null;
			});
			if (swap != null) {
				return swap;
			}
			// Dialogs carrying HideListener2 or HideTutorialListener are tapped at their centre,
			// which may let the script move on.
			final Vector2 dialog = GameHarness.call(() -> {
				final Actor a = shown(SceneManager.getRoot(),
						carrying(HideListener2.class.getName()).or(carrying(HideTutorialListener.class.getName())));
				return a == null ? null : centre(a);
			});
			if (dialog != null) {
				GameHarness.tap(dialog.x, dialog.y);
			}
		}
		fail("board not playable" + dump());
		// fail throws, so this return is never reached; it is there only because the method must
		// return a value.
		return null;
	}

	private static int[] lineSwap(ForwardTouchListener guide) {
		// The 9 by 9 board is scanned row by row, trying each cell with its right and lower
		// neighbour; the first swap that makes a line wins, and neighbours off the board give kind
		// -1 and are rejected.
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				for (int[] d : new int[][] { { 0, 1 }, { 1, 0 } }) {
					final int r2 = r + d[0], c2 = c + d[1];
					if (inGuide(guide, r, c) && inGuide(guide, r2, c2) && makesLine(r, c, r2, c2)) {
						return new int[] { r, c, r2, c2 };
					}
				}
			}
		}
		return null;
	}

	private static boolean inGuide(ForwardTouchListener g, int r, int c) {
		// With no guide every cell is allowed.
		return g == null || Tutorial2.inRect(GameMap.cellCenterX(c), GameMap.cellCenterY(r), g.left, g.top, g.right, g.bottom);
	}

	/** The candy's kind, or -1 off the board, on an empty or blocked cell. */
	private static int kind(int r, int c) {
		return r < 0 || c < 0 || r > 8 || c > 8 || GameMap.getCandy(r, c) == null || GameMap.hasBlock(r, c) ? -1
				: GameMap.getCandy(r, c).kind;
	}

	/** True when swapping the two candies puts three of a kind in a row or column. */
	private static boolean makesLine(int r1, int c1, int r2, int c2) {
		final int k1 = kind(r1, c1), k2 = kind(r2, c2);
		// Equal kinds are rejected because swapping them changes nothing; otherwise each candy is
		// tested at the other's cell, with the cell it left not counted, since that cell will hold
		// the other candy.
		return k1 >= 0 && k2 >= 0 && k1 != k2 && (lineAt(r2, c2, k1, r1, c1) || lineAt(r1, c1, k2, r2, c2));
	}

	/** Whether kind k placed at (r, c) makes a line, the cell (fr, fc) it came from not counting. */
	private static boolean lineAt(int r, int c, int k, int fr, int fc) {
		// On each axis the count starts at 1 and grows outward up to two cells each way, stopping
		// at the source cell or a different kind. For example, kind 3 moved to column 4 with kind
		// 3 at columns 2 and 3 gives n = 3, which makes a line.
		for (int[] axis : new int[][] { { 0, 1 }, { 1, 0 } }) {
			int n = 1;
			for (int s = -1; s <= 1; s += 2) {
				for (int i = 1; i < 3; i++) {
					final int rr = r + s * i * axis[0], cc = c + s * i * axis[1];
					if (rr == fr && cc == fc || kind(rr, cc) != k) {
						break;
					}
					n++;
				}
			}
			if (n >= 3) {
				return true;
			}
		}
		return false;
	}

	private static Predicate<Actor> carrying(String listener) {
		return a -> GameHarness.listenerNamed(a, listener) != null;
	}

	/** The first visible actor, topmost first, that the target accepts and a tap on its centre reaches. */
	private static Actor shown(Group group, Predicate<Actor> target) {
		return GameHarness.topmostShownActor(group, target, ProgramRunTest::centre);
	}

	/** The actor's centre in stage (= screen) coordinates; a group without a size uses its first child. */
	private static Vector2 centre(Actor a) {
		// A group of zero width or height takes its first child's centre, recursively.
		if ((a.getWidth() == 0 || a.getHeight() == 0) && a instanceof Group && ((Group) a).getChildren().size > 0) {
			return centre(((Group) a).getChildren().first());
		}
		return a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
	}

	/** The actors on the stage with their listeners, for failure messages. */
	private static String dump() throws Exception {
		return GameHarness.call(() -> {
			final StringBuilder sb = new StringBuilder("\n");
			dump(SceneManager.getRoot(), "", sb);
			return sb.toString();
		});
	}

	private static void dump(Group g, String indent, StringBuilder sb) {
		for (Actor a : g.getChildren()) {
			sb.append(indent).append(a.getClass().getName()).append(a.isVisible() ? "" : " (hidden)");
			for (EventListener l : a.getListeners()) {
				sb.append(' ').append(l.getClass().getSimpleName());
			}
			sb.append('\n');
			// The indent grows by 2 per level, so actors are printed down to indent 10, six levels
			// in all, and nothing below that is visited.
			if (a instanceof Group && indent.length() < 10) {
				dump((Group) a, indent + "  ", sb);
			}
		}
	}
}
