/*
 * Scene2d action that removes its tile from the grid and releases it on its first act, finishing
 * at once by returning true.
 */
package com.sg.a.b.tile;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * 移除图块动作
 */
final class RemoveTileAction extends Action {

    final BaseTile tile;

    RemoveTileAction(BaseTile tile) {
        this.tile = tile;
    }

    @Override
    public final boolean act(float delta) {
        tile.removeFromGrid();
        return true;
    }
}
