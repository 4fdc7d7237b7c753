/*
 * A Group that reports no hit whenever a visible child would be hit. Otherwise it falls back to
 * Group's normal hit test, so only its own area outside its children can return it.
 */
package com.sg.wellevik;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

final class HitTestGroup extends Group {
    @Override
    public final Actor hit(final float x, final float y, final boolean touchable) {
        // With touchable tests, a disabled group hides its whole subtree, the same as in Group.
        if (touchable && this.getTouchable() == Touchable.disabled) {
            return null;
        } else {
            Array<Actor> children = this.getChildren();
            // Children are checked topmost first, converting the point into each child's space.
            // The first visible child that is hit causes null to be returned, instead of that
            // child.
            for (int i = children.size - 1; i >= 0; i--) {
                Actor child = children.get(i);
                if (!child.isVisible())
                    continue;
                child.parentToLocalCoordinates(tmpPoint.set(x, y));
                Actor actor = child.hit(tmpPoint.x, tmpPoint.y, touchable);
                if (actor == null)
                    continue;
                return null;
            }
            return super.hit(x, y, touchable);
        }
    }

    /**
     * A scratch vector reused for every child, so hit allocates nothing; it is overwritten on each
     * step.
     */
    private final Vector2 tmpPoint = new Vector2();
}
