/*
 * Gives the buy button press feedback: touchDown plays the sound and shrinks the target to 95%,
 * and touchUp opens GiftDialog's transition popup with a DismissTask and the caller's callback.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class GiftOverlayTouchListener extends InputListener {
    final GiftPanel panel;
    final Group target;
    final Runnable callback;

    GiftOverlayTouchListener(GiftPanel panel, Group target, Runnable callback) {
        this.panel = panel;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundManager.playSound("button.mp3");
        this.target.setScale(0.95f, 0.95f);
        // Returning true is what makes the stage send the later touchUp here.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GiftDialog.showTransitionPopup(new DismissTask(this), this.callback);
    }
}
