package com.sg.brironor;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.badlogic.gdx.Gdx;

/**
 * Starts the real program once for the whole test run (the LWJGL window of DesktopLauncher; Xvfb
 * serves where there is no display) and runs test code on its GL thread.
 */
public final class GameHarness {

	private static boolean started;

	/** Starts the program unless it runs already; true when this call started it. */
	public static synchronized boolean start() throws Exception {
		if (started) {
			return false;
		}
		started = true;
		DesktopLauncher.start();
		frames(2);
		return true;
	}

	/** Runs c on the GL thread at the start of the next frame and hands back its result. */
	public static <T> T call(final Callable<T> c) throws Exception {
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
		if (!done.await(30, TimeUnit.SECONDS)) {
			throw new AssertionError("the GL thread did not answer");
		}
		if (failure.get() instanceof Exception) {
			throw (Exception) failure.get();
		}
		if (failure.get() != null) {
			throw new AssertionError(failure.get());
		}
		@SuppressWarnings("unchecked")
		T t = (T) result.get();
		return t;
	}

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
				Gdx.input.getInputProcessor().touchDown((int) x, (int) y, 0, 0);
			}
		});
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
			run(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	/** Lets the program run until cond holds on the GL thread, for at most seconds. */
	public static boolean until(final Callable<Boolean> cond, float seconds) throws Exception {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			if (call(cond)) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}
}
