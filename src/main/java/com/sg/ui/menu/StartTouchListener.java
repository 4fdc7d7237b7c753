/*
 * Touch handler that plays the button sound, hides the main panels and asks the owning GiftPanel
 * to show its overlay. It passes a StartCallback, which replays those panels when run.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class StartTouchListener extends InputListener {
    final GiftPanel owner;

    StartTouchListener(GiftPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundManager.playSound("button.mp3");
        MainUi.hidePanels();
        owner.showOverlay(new StartCallback(this));
        return true;
    }
}
