/*
 * Turns a touch inside a fixed rectangle into the use of a prop on the board. It first calls
 * TreeScriptRunner.resume("itemLock"). It then maps the touch to a 9×9 grid of 50-pixel cells
 * relative to GameMap.instance, and calls GameRecord.useProp with prop 7 or 8 at that cell.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.fennetec.TreeScriptRunner;

/**
 * 把画面使用者的点击引导到游戏道具位置
 */
final class ItemTouchListener extends InputListener {
    final float left;
    final float top;
    final float right;
    final float bottom;
    final int type;

    ItemTouchListener(float left, float top, float right, float bottom, int type) {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.type = type;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (Tutorial2.inRect(x, y, left, top, right, bottom)) {
            TreeScriptRunner.resume("itemLock");
            // (int) truncates toward zero, so a local −0.5 becomes 0 and passes the bounds check.
            // Anything outside 0..449 on either axis is ignored, but only after the script has
            // already been resumed.
            int ix = (int) (x - GameMap.instance.getX());
            int iy = (int) (y - GameMap.instance.getY());
            if (ix < 0 || iy < 0 || ix >= 450 || iy >= 450) {
                return true;
            }
            // The row comes from y and the column from x. Example: local (120, 260) gives row 5,
            // column 2.
            int row = iy / 50;
            int col = ix / 50;
            boolean isSuc;
            // Type 0 uses prop 7, any other type prop 8; a success finishes the item use.
            if (type == 0) {
                System.out.println("Tutorial.waitForTouch.new InputListener().touchDown()锤子的监听、、、、、、");
                isSuc = GameRecord.useProp(7, row, col);
                if (isSuc) {
                    Hub.mapActor.finishItems();
                }
            } else {
                System.out.println("Tutorial.waitForTouch.new InputListener().touchDown()魔棒的监听、、、、、、");
                isSuc = GameRecord.useProp(8, row, col);
            }
            if (isSuc) {
                Hub.mapActor.finishItems();
            }

        }
        // Returns true whether or not the touch was inside the rectangle, so every press is
        // claimed.
        return true;
    }
}
