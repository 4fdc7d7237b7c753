/*
 * Runnable run after the slide-off tween: it adds a 10000-point bonus at the tile's position, then
 * destroys the tile.
 */
package com.sg.a.b.tile;

import com.sg.wellevik.Hub;

/**
 * “加分”处理任务
 */
final class ScoreRunnable implements Runnable {

    final FruitTile tile;

    ScoreRunnable(FruitTile tile) {
        this.tile = tile;
    }

    @Override
    public final void run() {
        Hub.addBonusSilently(10000, tile.getX(), tile.getY());
        tile.destroy();
    }
}
