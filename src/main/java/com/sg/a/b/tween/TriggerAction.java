package com.sg.a.b.tween;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.tutorial.common.Recyclable;

/** Releases the actor when it is {@link Recyclable}. The release resets the actor, which clears
 * its actions and this one with them, so it runs once. Don't forget to {@link TriggerAction#reset}. */
public class TriggerAction extends Action {

    private boolean triggered;

    @Override
    public boolean act(float delta) {
        if (triggered) {
            return true;
        }
        // An actor that is not Recyclable is left alone, and the action keeps returning false.
        if (actor instanceof Recyclable) {
            Recyclable rc = (Recyclable) actor;
            rc.release();
        }
        return false;
    }

    @Override
    public void reset() {
        // triggered must go back to false, or a pooled instance would finish on its very first
        // act.
        super.reset();
        triggered = false;
    }

}
