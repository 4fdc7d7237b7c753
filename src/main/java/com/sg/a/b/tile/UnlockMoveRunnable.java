/*
 * Callback for the swapWith tween; it clears the fruit's moving flag when the swap finishes.
 */
package com.sg.a.b.tile;

/**
 * 解锁移动
 */
final class UnlockMoveRunnable implements Runnable {

    final FruitTile tile;

    UnlockMoveRunnable(FruitTile tile) {
        this.tile = tile;
    }

    @Override
    public final void run() {
        tile.moving = false;
    }

}
