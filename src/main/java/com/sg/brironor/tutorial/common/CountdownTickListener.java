/*
 * Per-frame driver of a CountdownTimer: while the timer runs, each tick adds the frame's seconds
 * as milliseconds, and once the end time is reached it stops the timer and calls its finish
 * callback once.
 */
package com.sg.brironor.tutorial.common;

import com.sg.a.a.screen.Ticker;

final class CountdownTickListener implements Ticker {
    final CountdownTimer owner;

    CountdownTickListener(CountdownTimer owner) {
        this.owner = owner;
    }

    public final boolean tick(float f) {
        if (owner.running) {
            // The compound assignment truncates back to long, so a 0.0167 s frame adds 16 ms.
            owner.elapsed += f * 1000.0F;

            if (owner.startTime + owner.elapsed >= owner.endTime) {
                owner.running = false;
                if (owner.callback != null) owner.callback.onFinish();
            }
        }
        return false;
    }
}
