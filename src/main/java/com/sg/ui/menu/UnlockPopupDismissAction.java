/*
 * Removes the popup and runs onDismiss, returning true so the action ends after one frame.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class UnlockPopupDismissAction extends Action {
    final UnlockPopup popup;

    UnlockPopupDismissAction(UnlockPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean act(float delta) {
        this.popup.remove();
        if (this.popup.onDismiss != null) {
            this.popup.onDismiss.run();
        }

        // Nulling it keeps a later closing path from running the callback again.
        this.popup.onDismiss = null;
        return true;
    }
}
