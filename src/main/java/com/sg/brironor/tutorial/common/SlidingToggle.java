/*
 * Switch actor whose foreground knob is drawn offset from the background by between -2 (closed)
 * and 50 (open) pixels. setOpen snaps the knob and notifies the listener. SlidingToggleListener
 * writes offset and open directly during drags and taps and calls the same notify methods, which
 * is why those fields are package-private and shared.
 */
package com.sg.brironor.tutorial.common;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 滑动开关
 */
public final class SlidingToggle extends Actor {
    private TextureRegion background;
    private TextureRegion foreground;
    float offset = -2.0F;
    boolean open = false;
    private SlideCallback listener;

    /**
     * The other constructor chains here, so every toggle gets exactly one gesture listener.
     */
    public SlidingToggle() {
        addListener(new SlidingToggleListener(this));
    }

    public SlidingToggle(TextureRegion background, TextureRegion foreground) {
        this();
        this.background = background;
        this.foreground = foreground;
        // The size follows the background region; without one the actor keeps zero size and cannot
        // be hit.
        if (this.background != null) this.setSize(background.getRegionWidth(),
                background.getRegionHeight());
    }

    final void notifyOpened(boolean open) {
        if (this.listener != null) this.listener.onOpened(open);
    }

    final void notifyClosed(boolean shown) {
        if (this.listener != null) this.listener.onClosed(shown);
    }

    public final void setListener(SlideCallback listener) {
        this.listener = listener;
    }

    /**
     * Notifies even when the state does not change.
     */
    public final void setOpen(boolean open) {
        this.open = open;
        if (this.open) {
            offset = 50.0F;
            notifyOpened(this.open);
        } else {
            offset = -2.0F;
            notifyClosed(this.open);
        }
    }

    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        float x = this.getX();
        float y = this.getY();

        if (this.background != null) {
            batch.draw(background, x, y);
        }
        if (this.foreground != null)
            batch.draw(foreground, x + offset, y);
    }
}
