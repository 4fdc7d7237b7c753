/*
 * Handles the close button: a completed click plays the button sound, calls
 * Effects.pollPendingTask, then slides the content down to y -450 over 0.3 s before
 * UnlockPopupDismissAction removes the popup and runs its callback.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class UnlockPopupTapListener extends ClickListener {
    final UnlockPopup popup;

    UnlockPopupTapListener(UnlockPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound("button.mp3");
        Effects.pollPendingTask();
        this.popup.contentGroup.addAction(Actions.sequence(Actions.moveTo(this.popup.contentGroup.getX(), -450.0f, 0.3f, Interpolation.pow2In), new UnlockPopupDismissAction(this.popup)));
    }
}
