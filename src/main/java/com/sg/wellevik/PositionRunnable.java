/*
 * Moves Tutorial2.hand to the stored point, sets its colour to opaque white and switches it to the
 * "g_0" animation.
 */
package com.sg.wellevik;

final class PositionRunnable implements Runnable {
    final float positionX;
    final float positionY;

    PositionRunnable(float startX, float startY) {
        this.positionX = startX;
        this.positionY = startY;
    }

    @Override
    public final void run() {
        Tutorial2.hand.setPosition(this.positionX, this.positionY);
        Tutorial2.hand.setColor(1, 1, 1, 1);
        Tutorial2.hand.setAnimationName("g_0");
    }
}
