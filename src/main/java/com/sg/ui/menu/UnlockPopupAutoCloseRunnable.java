/*
 * Slides the popup's content down to y -450 over 0.3 s with accelerating pow2In easing, then runs
 * UnlockPopupDismissAction; UnlockPopup queues it through Effects.addPendingTask.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class UnlockPopupAutoCloseRunnable implements Runnable {
    final UnlockPopup popup;

    UnlockPopupAutoCloseRunnable(UnlockPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        this.popup.contentGroup.addAction(Actions.sequence(Actions.moveTo(this.popup.contentGroup.getX(), -450.0f, 0.3f, Interpolation.pow2In), new UnlockPopupDismissAction(this.popup)));
    }
}
