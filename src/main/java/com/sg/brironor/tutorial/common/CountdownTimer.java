/*
 * Countdown in milliseconds that registers a tick listener under its key and a lifecycle listener
 * when built; dispose removes both. start records the duration and callback and derives startTime,
 * elapsed and endTime. CountdownTickListener then advances elapsed each frame and fires the
 * callback when startTime plus elapsed reaches endTime, which is when elapsed reaches duration. On
 * resume a running timer recomputes elapsed from the wall clock.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.sg.a.a.screen.SceneManager;

import java.util.Calendar;

public final class CountdownTimer
        implements LifecycleListener {
    long startTime;
    long endTime;
    long elapsed;
    OnFinishListener callback;
    private String key;
    private long duration;
    private long baseTime;
    boolean running;

    public CountdownTimer(String key) {
        this.key = key;
        Gdx.app.addLifecycleListener(this);
        SceneManager.setTicker(this.key, new CountdownTickListener(this));
    }

    /**
     * Formats milliseconds as zero-padded minutes and seconds and drops leftover milliseconds:
     * 125000 gives "02:05", and minutes past 99 keep all their digits, so 6000000 gives "100:00".
     */
    public static String formatTime(long time) {
        int second = (int) (time / 1000L);
        int elapsedMinute = second / 60;
        int elapsedSecond = second % 60;
        String str = "";
        str = str + (elapsedMinute < 10 ? "0" : "") + elapsedMinute
                + ":";
        str = str + (elapsedSecond < 10 ? "0" : "")
                + elapsedSecond;
        return str;
    }

    /**
     * A time of 0 starts now with nothing elapsed. Any other time is an earlier start in
     * wall-clock milliseconds, and elapsed catches up to it: start 10000, now 13500 and duration
     * 60000 give elapsed 3500 and endTime 70000.
     */
    private void begin(long time) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        this.baseTime = time;
        if (time == 0L) {
            this.startTime = currentTime;
            this.elapsed = 0L;
        } else {
            this.startTime = time;
            this.elapsed = Math.max(0, currentTime - this.startTime);
        }
        this.endTime = (this.startTime + this.duration);
    }

    /**
     * Moves elapsed a whole duration ahead, so isFinished turns true, remaining drops to 0 and the
     * next tick of a running timer fires the callback.
     */
    public final void addDuration() {
        this.elapsed += this.duration;
    }

    public final void start(long time, long duration,
                            OnFinishListener listener) {
        this.running = true;
        this.duration = duration;
        this.callback = listener;
        this.begin(time);
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final boolean isFinished() {
        return this.startTime + this.elapsed >= this.endTime;
    }

    public final long remaining() {
        return Math.max(0, this.duration - this.elapsed);
    }

    public void dispose() {
        SceneManager.setTicker(this.key, null);
        Gdx.app.removeLifecycleListener(this);

    }

    /**
     * Only baseTime is kept, so a timer started with 0 restarts from zero here, while one started
     * from a past time re-measures elapsed against the clock.
     */
    public void resume() {
        if (this.running) begin(this.baseTime);
    }

    public void pause() {
    }
}
