/*
 * One-shot action: on its first act call it runs the optional callback, then calls remove on the
 * AddStepDialog and returns true so the action ends.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RunAndRemoveAction extends Action {
    final AddStepDialog target;
    final Runnable callback;

    RunAndRemoveAction(AddStepDialog target, Runnable callback) {
        super();
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final boolean act(float delta) {
        if (callback != null) {
            callback.run();
        }
        target.remove();
        return true;
    }
}
