/*
 * Clipping group for the task list. Its hit test ignores points below y 10 or above y 300, so
 * touches there reach actors behind it.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.screen.ClipGroup;

final class ListScrollPane extends ClipGroup {
    final TaskRewardPanel owner;

    ListScrollPane(TaskRewardPanel taskRewardPanel) {
        super();
        this.owner = taskRewardPanel;
    }

    @Override
    public final Actor hit(final float x, final float y, final boolean touchable) {
        if (y < 10.0f || y > 300.0f) {
            return null;
        }
        return super.hit(x, y, touchable);
    }
}
