/*
 * Runs after exitWithRank has shrunk the content. It queues the continue task, shows the unlock
 * popup for the given rank and reveals both buttons, which the rank sequence had hidden.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ShowRankAction extends Action{
	final VictoryUI owner;
	final int rank;

	ShowRankAction(VictoryUI vu, int i) {
		owner = vu;
		rank = i;
	}

	@Override
	public final boolean act(float delta) {
		owner.loadNext();
		owner.showNextLevel(rank);
		owner.nextButton.setVisible(true);
		owner.startButton.setVisible(true);
		return true;
	}
}
