package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.RewardHub;
import com.sg.a.a.screen.SoundManager;

/**
 * Create Account Button Listening
 *
 */
final class SubmitNameListener extends InputListener {
    // Parent dialog
    final RegisterPanel panel;

    SubmitNameListener(RegisterPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Determine the text box, if the text is empty, use a random name
        String text = panel.nameField.getText();
        // An empty field falls back to a random name, so the saved name is never empty.
        if(text == null || "".equals(text)) {
            panel.nameField.setText(RandomName.generate());
        }
        SoundManager.playSound("button.mp3");
        // Save the player name
        RankingPanel.myEntry.playerName = panel.nameField.getText();
        RewardHub.getSession().onKey(RankingPanel.myEntry.playerName);
        // Close mobile keyboard
        panel.nameField.getOnscreenKeyboard().show(false);
        // Close the panel
        panel.close();
        // The name is saved and the panel starts closing on press, not on release.
        return true;
    }

}
