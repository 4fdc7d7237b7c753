/*
 * A one-shot scene2d action that stops the music and plays the lose sound. It returns true, so it
 * completes at once.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.SoundManager;

final class LoseSoundAction extends Action {

    LoseSoundAction() {
    }

    /**
     * 做动作处理
     */
    @Override
    public final boolean act(float delta) {
        SoundManager.stopMusic();
        SoundManager.playSound("lose.ogg");
        return true;
    }
}
