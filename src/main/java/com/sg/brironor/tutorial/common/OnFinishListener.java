package com.sg.brironor.tutorial.common;

/**
 * Called once when a CountdownTimer reaches its end.
 */
public abstract interface OnFinishListener {
    void onFinish();
}
