/*
 * On touch down, plays the button sound, hides the main panels and opens the second gift panel,
 * passing a GiftCloseRunnable that replays them.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class GiftCloseTouchListener extends InputListener {
    final GiftPanel panel;

    GiftCloseTouchListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundManager.playSound("button.mp3");
        MainUi.hidePanels();
        GiftDialog.getInstance().showSecondGiftPanel(false, new GiftCloseRunnable(this));
        // Claims the touch for this listener.
        return true;
    }
}
