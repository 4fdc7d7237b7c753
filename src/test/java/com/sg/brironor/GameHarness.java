/*
 * Gives tests one running copy of the program and a way to run code on its GL thread. start
 * launches the program once, and call posts a Callable through postRunnable and blocks on a latch
 * until it has a result or a failure. run, tap, frames and until are all built on call. The actor
 * helpers search the scene tree by listener type or class name and use Stage.hit to test whether a
 * tap at a point reaches an actor. The tapping helpers poll until their target stands still, and
 * playRankFromMap chains them to go from the level map into a level.
 */
package com.sg.brironor;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.function.Predicate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.RewardListener;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;

/**
 * Starts the real program once for the whole test run (the LWJGL window of DesktopLauncher; Xvfb
 * serves where there is no display) and runs test code on its GL thread. It also holds what the GL
 * tests share: finding actors by their listeners, and tapping them through the program's input.
 */
public final class GameHarness {

	/**
	 * Read and written only inside the synchronized start, so concurrent callers launch the
	 * program at most once.
	 */
	private static boolean started;

	/** Starts the program unless it runs already; true when this call started it. */
	public static synchronized boolean start() throws Exception {
		if (started) {
			return false;
		}
		// This is set before the launch because frames below calls start again through call; that
		// nested call must return at once instead of recursing.
		started = true;
		DesktopLauncher.start();
		frames(2);
		return true;
	}

	/** Runs c on the GL thread at the start of the next frame and hands back its result. */
	public static <T> T call(final Callable<T> c) throws Exception {
		// Every GL helper goes through here, so the first GL call of any test starts the program.
		start();
		final CountDownLatch done = new CountDownLatch(1);
		final AtomicReference<Object> result = new AtomicReference<Object>();
		final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					result.set(c.call());
				} catch (Throwable t) {
					failure.set(t);
				}
				done.countDown();
			}
		});
		// The 30 s bound makes a stuck or dead GL thread fail the test instead of hanging it.
		if (!done.await(30, TimeUnit.SECONDS)) {
			throw new AssertionError("the GL thread did not answer");
		}
		// Exceptions are rethrown as they are, while Errors such as AssertionError are wrapped in
		// a new AssertionError, so JUnit still reports a failure.
		if (failure.get() instanceof Exception) {
			throw (Exception) failure.get();
		}
		if (failure.get() != null) {
			throw new AssertionError(failure.get());
		}
		// The cast is unchecked, so a wrong T fails only where the caller uses the value.
		@SuppressWarnings("unchecked")
		T t = (T) result.get();
		return t;
	}

	/** Runs r on the GL thread at the start of the next frame and waits for it. */
	public static void run(final Runnable r) throws Exception {
		call(new Callable<Object>() {
			@Override
			public Object call() {
				r.run();
				return null;
			}
		});
	}

	/**
	 * Taps the screen at (x, y) (window pixels, y down; equal to stage coordinates) through the
	 * program's own input processor: touchDown in one frame, touchUp in the next.
	 */
	public static void tap(final float x, final float y) throws Exception {
		run(new Runnable() {
			@Override
			public void run() {
				// The (int) casts drop fractions, so 10.9 becomes 10; pointer and button are both
				// 0.
				Gdx.input.getInputProcessor().touchDown((int) x, (int) y, 0, 0);
			}
		});
		// A second run waits for another posted runnable, so touchUp comes in a later frame than
		// touchDown.
		run(new Runnable() {
			@Override
			public void run() {
				Gdx.input.getInputProcessor().touchUp((int) x, (int) y, 0, 0);
			}
		});
	}

	/** Lets the program run n frames. */
	public static void frames(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			// Each empty run waits until its runnable has executed before the next one is posted,
			// so every pass costs its own frame.
			run(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	/** Lets the program run until cond holds on the GL thread, for at most seconds. */
	public static boolean until(final Callable<Boolean> cond, float seconds) throws Exception {
		// The condition runs on the GL thread at each check, with 20 ms sleeps in between; with
		// seconds at 0 or below the loop never runs and false comes back unchecked.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			if (call(cond)) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** Whether the actor carries a listener of the type (subclasses included). */
	public static boolean hasListener(Actor actor, Class<?> listenerType) {
		for (EventListener l : actor.getListeners()) {
			// isInstance also matches subclasses, unlike listenerNamed, which needs the exact
			// class name.
			if (listenerType.isInstance(l)) {
				return true;
			}
		}
		return false;
	}

	/** The actor's first listener of exactly the named class; null if it has none or the actor is null. */
	public static EventListener listenerNamed(Actor actor, String listenerClassName) {
		if (actor != null) {
			for (EventListener l : actor.getListeners()) {
				if (l.getClass().getName().equals(listenerClassName)) {
					return l;
				}
			}
		}
		return null;
	}

	/** The first actor under root, root itself included (depth first, children in order), that target accepts; null if none. */
	public static Actor findActor(Actor root, Predicate<Actor> target) {
		// Pre-order search: a matching actor is returned before any of its children is looked at.
		if (target.test(root)) {
			return root;
		}
		if (root instanceof Group) {
			for (Actor child : ((Group) root).getChildren()) {
				Actor found = findActor(child, target);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first actor under root, root itself included, carrying a listener of the type (subclasses included). */
	public static Actor findActorWithListener(Actor root, Class<?> listenerType) {
		return findActor(root, a -> hasListener(a, listenerType));
	}

	/** The first actor under root, root itself included, carrying a listener of exactly the named class. */
	public static Actor findActorWithListener(Actor root, String listenerClassName) {
		return findActor(root, a -> listenerNamed(a, listenerClassName) != null);
	}

	/** The first listener of the type on the first actor under root, root itself included, carrying one; null if none. */
	public static <T> T findListener(Actor root, Class<T> listenerType) {
		// findActorWithListener finds the carrying actor, and the scan then repeats on that actor
		// to return the listener itself.
		final Actor carrier = findActorWithListener(root, listenerType);
		if (carrier != null) {
			for (EventListener l : carrier.getListeners()) {
				if (listenerType.isInstance(l)) {
					return listenerType.cast(l);
				}
			}
		}
		return null;
	}

	/** The actor's centre in stage (= screen) coordinates. */
	public static Vector2 centre(Actor actor) {
		// The local centre is mapped through every parent's transform; for a 100x60 actor at (100,
		// 600) in an untransformed root, this gives (150, 630).
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	/** On the GL thread: whether a tap at (x, y) lands on an actor that target accepts or on one inside it. */
	public static boolean tapReachesActorThat(float x, float y, Predicate<Actor> target) {
		// Only touchable actors count; the walk from the deepest actor hit up through its parents
		// lets a tap on a child count for an ancestor.
		Actor hit = SceneManager.getStage().hit(x, y, true);
		while (hit != null && !target.test(hit)) {
			hit = hit.getParent();
		}
		return hit != null;
	}

	/** On the GL thread: whether a tap at (x, y) lands on the actor or on one inside it (never for a null actor). */
	public static boolean tapReaches(Actor actor, float x, float y) {
		// The identity compare means only this exact actor, or an actor inside it, counts.
		return tapReachesActorThat(x, y, a -> a == actor);
	}

	/** Where taps are tried on an actor, in each direction: the middle first, then outwards. */
	private static final float[] TAP_SPOTS = { 0.5f, 0.3f, 0.7f, 0.1f, 0.9f };

	/**
	 * On the GL thread: the first point of the actor's part on the screen, from the middle out, that
	 * a tap reaches; else the middle of the screen's points that do (the level map draws its cards
	 * shifted by its content group); null if no point does.
	 */
	public static Vector2 reachablePoint(Actor actor) {
		// The two corners are mapped separately and ordered with min and max, so the box is right
		// even when a transform flips an axis; it is then clipped to 0..480 by 0..848, the same
		// bounds the grid scan uses.
		Vector2 p = actor.localToStageCoordinates(new Vector2(0, 0));
		Vector2 q = actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight()));
		float x0 = Math.max(0, Math.min(p.x, q.x)), x1 = Math.min(480, Math.max(p.x, q.x));
		float y0 = Math.max(0, Math.min(p.y, q.y)), y1 = Math.min(848, Math.max(p.y, q.y));
		// x fractions form the outer loop and y the inner, so the tries go (0.5, 0.5), (0.5, 0.3),
		// (0.5, 0.7) and so on; when the clipped box has no area, no point is tried.
		for (float f : TAP_SPOTS) {
			for (float g : TAP_SPOTS) {
				Vector2 c = new Vector2(x0 + (x1 - x0) * f, y0 + (y1 - y0) * g);
				if (x1 > x0 && y1 > y0 && tapReaches(actor, c.x, c.y)) {
					return c;
				}
			}
		}
		Vector2 sum = new Vector2();
		int n = 0;
		// Fallback: the screen is sampled at the centres of 8 px cells, 60 columns by 106 rows,
		// and every point that reaches the actor is summed.
		for (int y = 4; y < 848; y += 8) {
			for (int x = 4; x < 480; x += 8) {
				if (tapReaches(actor, x, y)) {
					sum.add(x, y);
					n++;
				}
			}
		}
		// The result is the mean of the reaching points, or null when none was found.
		return n == 0 ? null : sum.scl(1f / n);
	}

	/**
	 * Taps the actor which names (asked on the GL thread) through the program's input once it is on
	 * the stage and stands still, at its reachablePoint; fails if that has not come within 30 s.
	 */
	public static void tapWhenShownAndStill(final Callable<Actor> which) throws Exception {
		// One-element arrays carry the previous actor and point from one poll to the next, because
		// the lambda can capture only effectively final locals.
		final Actor[] a = new Actor[1];
		final Vector2[] at = new Vector2[1];
		assertTrue("nothing to tap", until(() -> {
			Actor now = which.call();
			Vector2 last = at[0];
			at[0] = now == null || now.getStage() == null ? null : reachablePoint(now);
			// The target counts as still when it is the same actor instance as in the last poll
			// and its point is within 0.5 px of the last one; epsilonEquals is false against a
			// null last point, so the first poll never passes.
			boolean still = now == a[0] && at[0] != null && at[0].epsilonEquals(last, 0.5f);
			a[0] = now;
			return still;
		}, 30));
		// The tap goes to the point from the final poll.
		tap(at[0].x, at[0].y);
	}

	/**
	 * Closes, as a player does, the offers the level map opens with on a day already begun: the
	 * daily gift offer, then, past progress 20, the coin offer that its close leads to.
	 */
	public static void closeTheMapOffers(int progress) throws Exception {
		// Each tapWhenShownAndStill waits for its actor and taps it, so the search for the coin
		// offer begins only after the gift offer's close has been tapped.
		tapWhenShownAndStill(() -> findActorWithListener(SceneManager.getLayer(LayerKind.top), "com.sg.ui.menu.ButtonClickListener"));
		if (progress > 20) {
			tapWhenShownAndStill(() -> findActorWithListener(SceneManager.getLayer(LayerKind.top), "com.sg.ui.menu.ResumeClickListener"));
		}
	}

	/**
	 * On the GL thread: the first visible actor under group, topmost first, that target accepts and
	 * that a tap at its tapPoint reaches; null if none.
	 */
	public static Actor topmostShownActor(Group group, Predicate<Actor> target, Function<Actor, Vector2> tapPoint) {
		// Children are walked from last to first, because later children are drawn over earlier
		// ones; an invisible actor is skipped together with everything inside it.
		for (int i = group.getChildren().size - 1; i >= 0; i--) {
			final Actor a = group.getChildren().get(i);
			if (a.isVisible()) {
				if (target.test(a)) {
					final Vector2 at = tapPoint.apply(a);
					// A match that a tap would not reach at its point is passed over, but its
					// children are still searched.
					if (tapReaches(a, at.x, at.y)) {
						return a;
					}
				}
				final Actor inner = a instanceof Group ? topmostShownActor((Group) a, target, tapPoint) : null;
				if (inner != null) {
					return inner;
				}
			}
		}
		return null;
	}

	/**
	 * Taps the centre of the topmost shown actor carrying a listener of exactly the named class (see
	 * topmostShownActor) once it stands still; false if none did within the seconds.
	 */
	public static boolean tapTopmostWhenStill(final String listenerClassName, float seconds) throws Exception {
		Vector2 last = null;
		// Polls every 100 ms until the deadline; the tap comes only once the centre has stayed
		// within 1 px between two polls, so the first poll never taps.
		for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end; Thread.sleep(100)) {
			final Vector2 at = call(() -> {
				final Actor a = topmostShownActor(SceneManager.getRoot(), b -> listenerNamed(b, listenerClassName) != null,
						GameHarness::centre);
				return a == null ? null : centre(a);
			});
			// A null centre, meaning no such actor is shown, only resets the comparison.
			if (at != null && at.epsilonEquals(last, 1)) {
				tap(at.x, at.y);
				return true;
			}
			last = at;
		}
		return false;
	}

	/**
	 * Opens the rank from the level map, taps its start button and its goal panel, and waits for
	 * play: a new board of the rank, idle and with its clock going; fails after 60 s.
	 */
	public static void playRankFromMap(final int rank) throws Exception {
		start();
		// On the GL thread, newDay is cleared and energy filled before the switch to RankChoose;
		// the current GameMap instance is kept so the new board can be told apart from it.
		final GameMap old = call(() -> {
			GameRecord.newDay = false;
			GameRecord.energy = GameRecord.maxEnergy;
			MainGame.instance.setScreenLoading(RankChoose.getInstance(), null, Effects.backgroundActor);
			return GameMap.instance;
		});
		// The start UI is shown only once the rank chooser's panel is on a stage.
		assertTrue(until(() -> RankChoose.instance.uiPanel != null && RankChoose.instance.uiPanel.getStage() != null, 30));
		run(() -> RankChoose.showStartUI(RankChoose.currentIndex, rank));
		assertTrue("no start button", tapTopmostWhenStill("com.sg.ui.menu.StartClickListenerAlt", 20));
		// Within 60 s, play has begun when there is a new GameMap that is also Hub.board, has this
		// rank's id, is idle and has its timer running; until then, any shown HideOnTapListener
		// actor, such as the goal panel, is tapped, with half a second each time for it to settle.
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end;) {
			if (call(() -> GameMap.instance != old && GameMap.instance == Hub.board && Hub.level.id == rank
					&& GameMap.isIdle() && !Hub.timerPaused)) {
				return;
			}
			tapTopmostWhenStill("com.sg.ui.menu.HideOnTapListener", 0.5f);
		}
		fail("rank " + rank + " did not start");
	}

	/**
	 * The host, first recording the key of each payment asked of it in rewardKeys and each message
	 * in messages (where the list is not null), then passing every call on to it.
	 */
	public static RewardListener recordingHost(final RewardListener host, final List<Integer> rewardKeys,
			final List<String> messages) {
		// Each entry is recorded before the call is passed on, so it stays in the list even when
		// the host throws; onClose, onRecord and getValue are passed on without recording.
		return new RewardListener() {
			@Override
			public void onReward(int key) {
				if (rewardKeys != null) {
					rewardKeys.add(key);
				}
				host.onReward(key);
			}

			@Override
			public void onClose() {
				host.onClose();
			}

			@Override
			public void onMessage(String message) {
				if (messages != null) {
					messages.add(message);
				}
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
}
