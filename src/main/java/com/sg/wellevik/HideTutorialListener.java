/*
 * On any touch-down over the actor it is attached to, hides Tutorial2's script panel and returns
 * true to claim the touch.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class HideTutorialListener extends InputListener {
    @Override
    public boolean touchDown(InputEvent iEvent, float x, float y, int pointer, int button) {
        Tutorial2.hideScriptPanel();
        return true;
    }
}
