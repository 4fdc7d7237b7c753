/*
 * Touch handler for a GiftPanel control that plays the button sound, hides the main panels and
 * opens the coin panel through GiftDialog. It passes a ConfirmCallback, which replays those panels
 * when run.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class ConfirmTouchListener extends InputListener {

        final GiftPanel owner;

        ConfirmTouchListener(GiftPanel owner) {
            this.owner = owner;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            SoundManager.playSound("button.mp3");
            MainUi.hidePanels();
            GiftDialog.getInstance().showCoinPanel(false, new ConfirmCallback(this));
            return true;
        }
    }
