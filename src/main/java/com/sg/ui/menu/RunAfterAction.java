/*
 * Action that calls claimReward on the given task item on its first act call and completes at
 * once, so it can follow animations in a sequence.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RunAfterAction extends Action {
	final AnswerPanel owner;
	final TaskItem callback;

	RunAfterAction(AnswerPanel panel, TaskItem item) {
		owner = panel;
		callback = item;
	}

	@Override
	public final boolean act(float delta) {
		callback.claimReward();
		return true;
	}
}
