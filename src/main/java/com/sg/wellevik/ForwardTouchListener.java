/*
 * Forwards touches that land inside a fixed rectangle to the game board's own input listener.
 * Before forwarding, it turns the coordinates this listener receives into board-local ones by
 * subtracting the position of GameMap.instance.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 把矩形区域内的点击转发给游戏面板
 */
final class ForwardTouchListener extends InputListener {
    final float left;
    final float top;
    final float right;
    final float bottom;

    ForwardTouchListener(float left, float top, float right, float bottom) {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // Only presses inside the rectangle reach the board, but true is returned in every case,
        // so this listener claims every press. Example: a press at (100, 300) with the board at
        // (15, 200) arrives at the board as (85, 100).
        if (Tutorial2.inRect(x, y, left, top, right, bottom)) {
            GameMap.instance.inputListener.touchDown(event, x - GameMap.instance.getX(), y - GameMap.instance.getY(), pointer, button);
        }
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        // Drags pass the same rectangle test, so a drag that leaves the rectangle stops reaching
        // the board.
        if (Tutorial2.inRect(x, y, left, top, right, bottom)) {
            GameMap.instance.inputListener.touchDragged(event, x - GameMap.instance.getX(), y - GameMap.instance.getY(), pointer);
        }
    }
}
