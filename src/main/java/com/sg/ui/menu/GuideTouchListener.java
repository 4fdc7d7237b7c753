/*
 * Touch handler on the guide's close control. It plays the button sound and polls the pending
 * effect task. It then slides the content group to y 848 over 0.3 s and removes the overlay
 * through GuideSlideOut.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;

final class GuideTouchListener extends InputListener {

        final GuideOverlay owner;

        GuideTouchListener(GuideOverlay owner) {
            this.owner = owner;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            SoundManager.playSound("button.mp3");
            Effects.pollPendingTask();
            owner.contentGroup.addAction(Actions.sequence(Actions.moveTo(-18, 848, 0.3f, Interpolation.pow2In),
                    new GuideSlideOut(owner)));
            // Returning true claims the touch for this listener.
            return true;
        }
    }
