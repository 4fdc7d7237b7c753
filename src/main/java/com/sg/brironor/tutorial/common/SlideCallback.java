/*
 * Notices from SlidingToggle; the shown callers pass the new state, which is true for onOpened and
 * false for onClosed.
 */
package com.sg.brironor.tutorial.common;

public abstract interface SlideCallback {
    void onOpened(boolean open);

    void onClosed(boolean open);
}
