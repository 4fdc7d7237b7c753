/*
 * A Runnable that, when run, sets the moving flag of the FruitTile passed to its constructor back
 * to false.
 */
package com.sg.wellevik;

import com.sg.a.b.tile.FruitTile;

final class ClearFlagRunnable implements Runnable {
    final FruitTile state;
    final GameMap panel;

    ClearFlagRunnable(GameMap gameBoard, FruitTile tile) {
        this.panel = gameBoard;
        this.state = tile;
    }

    @Override
    public void run() {
        this.state.moving = false;
    }
}
