/*
 * Action that LevelButtonListener queues after a 0.2 second delay. On its first step it sets
 * RankChoose.instance's screen to the one returned by IntroScreen.getInstance(), with a fresh
 * Callback, and then finishes.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.transition.Callback;
import com.sg.wellevik.IntroScreen;
import com.sg.wellevik.RankChoose;

final class StartDelayAction extends Action {
	final LevelButtonListener parent;

	StartDelayAction(LevelButtonListener _parent) {
		this.parent = _parent;
	}

	@Override
	public final boolean act(float delta) {
		RankChoose.instance.setScreen(IntroScreen.getInstance(), Callback.create());
		// Returning true removes the action after one step, so the screen change is requested
		// once.
		return true;
	}
}
