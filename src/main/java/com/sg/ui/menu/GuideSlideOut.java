/*
 * One-shot action that resets the overlay's y to 0 and removes it from its parent; returning true
 * ends the action after one act call.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class GuideSlideOut extends Action {

        final GuideOverlay owner;

        GuideSlideOut(GuideOverlay owner) {
            this.owner = owner;
        }

        @Override
        public boolean act(float delta) {

            owner.setY(0);
            owner.remove();

            return true;
        }
    }
