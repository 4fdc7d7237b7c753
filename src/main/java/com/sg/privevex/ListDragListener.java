/*
 * Drags the task list vertically inside the scroll pane, clamping it during the drag and easing it
 * back to its rest range on release.
 */
package com.sg.privevex;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ListDragListener extends InputListener {
    final TaskRewardPanel owner;
    /**
     * Holds the previous pointer y between drag events; touchDragged briefly reuses it to hold the
     * step.
     */
    private float lastY;

    ListDragListener(final TaskRewardPanel owner) {
        super();
        this.lastY = 0.0f;
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        // Only touches in the 12 to 300 band of the pane start a drag; returning false lets the
        // others go elsewhere.
        if (y < 12.0f || y > 300.0f) {
            return false;
        }
        this.lastY = y;
        return true;
    }

    @Override
    public final void touchDragged(final InputEvent inputEvent, final float x, final float y, final int pointer) {
        this.lastY = y - this.lastY;
        this.owner.listGroup.translate(0.0f, this.lastY);
        // A drag may overshoot the rest range of -175 to 0 by 10 units. For example, a list
        // dragged to -183 stays there until release, then moves to -175.
        if (this.owner.listGroup.getY() > 10.0f) {
            this.owner.listGroup.setY(10.0f);
        }
        else if (this.owner.listGroup.getY() < -185.0f) {
            this.owner.listGroup.setY(-185.0f);
        }
        this.lastY = y;
    }

    @Override
    public final void touchUp(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        if (this.owner.listGroup.getY() > 0.0f) {
            this.owner.listGroup.addAction(Actions.moveTo(0.0f, 0.0f, 0.2f, Interpolation.linear));
        }
        else if (this.owner.listGroup.getY() < -175.0f) {
            this.owner.listGroup.addAction(Actions.moveTo(0.0f, -175.0f, 0.2f, Interpolation.linear));
        }
    }
}
