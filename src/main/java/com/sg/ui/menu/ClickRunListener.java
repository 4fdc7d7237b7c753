/*
 * Click handler for a GiftPanel button: it plays the button sound, runs Effects.pollPendingTask,
 * removes the panel's overlay group if one exists and then runs the optional callback.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class ClickRunListener extends ClickListener {
    final GiftPanel owner;
    final Runnable callback;

    ClickRunListener(GiftPanel owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound("button.mp3");
        Effects.pollPendingTask();
        // A null overlay group and a null callback are each skipped, so either may be absent.
        if (owner.overlayGroup != null) {
            owner.overlayGroup.remove();
        }
        if (callback != null) {
            callback.run();
        }
    }
}
