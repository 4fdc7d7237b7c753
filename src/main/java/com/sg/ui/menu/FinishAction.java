/*
 * One-shot action closing the ribbon sequence: it enables continuing, queues the continue task and
 * completes on its first act call.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class FinishAction extends Action {
	final VictoryUI owner;

	FinishAction(VictoryUI vu) {
		owner = vu;
	}

	@Override
	public final boolean act(float delta) {
		owner.canContinue = true;
		owner.loadNext();
		return true;
	}
}
