/*
 * Runnable queued by GuideOverlay. It moves the content group up to y 848, the top edge of the
 * 848-high overlay, in 0.3 s with pow2In easing, then runs GuideSlideOut to remove the overlay.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class GuideShowCallback implements Runnable {

        final GuideOverlay owner;

        GuideShowCallback(GuideOverlay owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.contentGroup.addAction(Actions.sequence(Actions.moveTo(-18, 848, 0.3f, Interpolation.pow2In),
                    new GuideSlideOut(owner)));
        }
    }
