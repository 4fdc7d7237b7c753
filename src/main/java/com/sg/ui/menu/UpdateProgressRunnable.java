/*
 * Next-button callback: sets RankChoose.autoNext, then loads the rank-choice screen the same way
 * ShowNextRunnable2 does.
 */
package com.sg.ui.menu;

import com.sg.brironor.MainGame;
import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;

final class UpdateProgressRunnable implements Runnable{
	final VictoryUI owner;

	UpdateProgressRunnable(VictoryUI vu) {
		owner = vu;
	}

	@Override
	public final void run() {
		// autoNext is true only when the current index equals maxRank, and stage 200 always forces
		// it to false.
		RankChoose.autoNext = RankChoose.maxRank == RankChoose.currentIndex;
		if (RankChoose.stageRank == 200) {
			RankChoose.autoNext = false;
		}
		MainGame.instance.setScreenLoading(RankChoose.getInstance(), Callback.create(),Effects.backgroundActor);
	}
}
