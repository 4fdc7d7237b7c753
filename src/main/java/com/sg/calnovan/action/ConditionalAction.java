/*
 * A scene2d action that keeps running until its Condition returns true; create takes an instance
 * from the action pool and stores the condition.
 */
package com.sg.calnovan.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ConditionalAction extends Action {
    private Actor[] actors;
    private Condition condition;
    
    public static Action create(final Condition condition) {
        final ConditionalAction action = Actions.action(ConditionalAction.class);
        action.condition = condition;
        return action;
    }

    @Override
    public boolean act(float delta) {
        // Scene2d drops an action once act returns true, so the condition is polled once per act.
        return condition.check();
    }
    
}
