/*
 * Text label that rewrites itself every frame with the owner panel's remaining timer value,
 * formatted by GiftPanel.formatTime.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.sg.brironor.tutorial.common.TextLabel;

final class CountdownLabel extends TextLabel {
    final GiftPanel owner;

    CountdownLabel(GiftPanel owner, BitmapFont font, CharSequence text) {
        super(font, text, false);
        this.owner = owner;
    }

    @Override
    public void act(float delta) {
        // The base act runs first so any queued actions still play.
        super.act(delta);
        setText(GiftPanel.formatTime(owner.timer.remaining()));
    }
}
