package com.sg.privevex;

import com.sg.wellevik.Effects;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.screen.Assets;

/**
 * Registration Interface Closing Animation
 *
 */
final class CloseRegisterAction extends Action {
    // Parent panel corresponding
    final RegisterPanel panel;

    CloseRegisterAction(RegisterPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public boolean act(float delta) {
        // Interface removal
        panel.remove();
        // The panel is removed and the animation state reset before the callback runs. The
        // textures are unloaded last, after the callback has returned.
        Effects.deactivate();
        // Run the close callback
        if(panel.onClosed != null) {
            panel.onClosed.run();
        }
        // Unload the textures
        Assets.unload("loading/zhucekuang.png");
        Assets.unload("loading/suijimingzi.png");
        Assets.unload("loading/chuangjian.png");
        return true;
    }
}
