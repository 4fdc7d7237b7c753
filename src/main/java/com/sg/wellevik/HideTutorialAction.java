/*
 * A scene2d action that hides Tutorial2's script panel and finishes on its first act call.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * 隐藏教学动作
 */
final class HideTutorialAction extends Action {
    @Override
    public boolean act(float delta) {
        Tutorial2.hideScriptPanel();
        return true;
    }
}
