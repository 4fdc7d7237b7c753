/*
 * Click handler on TeachDialog's highlighted button. It forwards the click to the dialog's current
 * target through onClick when a target is set, then polls the pending effect task.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.wellevik.Effects;

final class TeachClickListener extends ClickListener {

        final TeachDialog owner;

        TeachClickListener(TeachDialog owner) {
            this.owner = owner;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (owner.target != null) {
                owner.target.onClick();
            }
            Effects.pollPendingTask();
        }
    }
