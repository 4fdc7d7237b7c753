/*
 * One-shot action that removes the given group and finishes at once. flyCoins appends it to the
 * last coin so the coin group is taken off the stage.
 */
package com.sg.privevex;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

final class RemoveGroupAction extends Action {
    final TaskRewardPanel owner;
    final Group group;

    RemoveGroupAction(final TaskRewardPanel owner, final Group group) {
        super();
        this.owner = owner;
        this.group = group;
    }

    @Override
    public final boolean act(final float delta) {
        this.group.remove();
        return true;
    }
}
