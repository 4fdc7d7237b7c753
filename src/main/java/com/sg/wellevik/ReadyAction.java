/*
 * Sets Tutorial.ready, which lets ImageClickListener accept a click, and completes on its first
 * act.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * 设置引导动画就绪的动作
 */
final class ReadyAction extends Action {
    @Override
    public boolean act(float delta) {
        Tutorial.ready = true;
        return true;
    }
}
