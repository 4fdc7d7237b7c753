/*
 * Sets Tutorial2.guideHand back to opaque white and to its "g_0" animation.
 */
package com.sg.wellevik;

final class ResetColorRunnable implements Runnable {
    @Override
    public void run() {
        Tutorial2.guideHand.setColor(1, 1, 1, 1);
        Tutorial2.guideHand.setAnimationName("g_0");
    }
}
