/*
 * Callback for the slideBack tween; it clears the fruit's moving flag once the tile is back.
 */
package com.sg.a.b.tile;

/**
 * 解锁返回
 */
final class UnlockReturnRunnable implements Runnable {

    final FruitTile tile;

    UnlockReturnRunnable(FruitTile tile) {
        this.tile = tile;
    }

    @Override
    public final void run() {
        tile.moving = false;
    }
    
}
