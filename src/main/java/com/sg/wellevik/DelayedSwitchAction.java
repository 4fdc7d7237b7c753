/*
 * One-shot action that queues a SceneSwitchRunnable through Effects.addPendingTask and reports
 * itself complete on its first act, so a sequence moves on.
 */
package com.sg.wellevik;

import com.badlogic.gdx.scenes.scene2d.Action;

class DelayedSwitchAction extends Action {

	public DelayedSwitchAction(IntroScreen introScreen) {
		owner = introScreen;
	}

	final IntroScreen owner;

	@Override
	public boolean act(float delta) {

		Effects.addPendingTask(new SceneSwitchRunnable(this));

		return true;
	}
}
