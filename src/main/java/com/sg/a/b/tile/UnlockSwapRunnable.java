/*
 * Callback for the moveTo tween; it clears the fruit's moving flag when the move ends.
 */
package com.sg.a.b.tile;

/**
 * 解锁交换
 */
final class UnlockSwapRunnable implements Runnable {

    final FruitTile tile;

    UnlockSwapRunnable(FruitTile tile) {
        this.tile = tile;
    }

    @Override
    public final void run() {
        tile.moving = false;
    }
}
