/*
 * Number label for a GiftPanel. While the panel's timer is running, it replaces its text each
 * frame with the remaining milliseconds formatted by GiftPanel.formatTime. Once the timer stops,
 * the last text stays.
 */
package com.sg.ui.menu;

import com.sg.brironor.tutorial.common.NumberLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

final class TimedLabel extends NumberLabel {

        final GiftPanel owner;

        TimedLabel(GiftPanel owner, TextureRegion region, String prefix, String suffix) {
            super(region, prefix, suffix, -4, 0);
            this.owner = owner;
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            if (owner.timer.isRunning()) {
                long milliseconds = owner.timer.remaining();
                setText(GiftPanel.formatTime(milliseconds));
            }
        }
    }
