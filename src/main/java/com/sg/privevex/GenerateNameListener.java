/*
 * Fills the registration panel's name field with a newly generated random name on each press,
 * playing the button sound first.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

/**
 * Random Player Name Button Listening
 *
 */
final class GenerateNameListener extends InputListener {
    // Parent dialog
    final RegisterPanel panel;

    GenerateNameListener(RegisterPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundManager.playSound("button.mp3");
        // Random name
        String name = RandomName.generate();
        panel.nameField.setText(name);
        // Returning true marks the touch as handled.
        return true;
    }

}
