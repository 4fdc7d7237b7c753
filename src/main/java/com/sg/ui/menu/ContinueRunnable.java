package com.sg.ui.menu;

import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameRecord;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;

final class ContinueRunnable implements Runnable {
	ContinueRunnable(ContinueClickListener parent) {
		this.parent = parent;
	}

	final ContinueClickListener parent;

	@Override
	public final void run() {
		SoundManager.stopLoop(this.parent.panel.loseSound);
		int targetScore = Hub.level.scores[2];
		int rank = RankChoose.stageRank;
		// Both the saved stage score and the live score are set to scores[2] before the victory
		// screen opens.
		GameRecord.updateStageScore(targetScore);
		Hub.baseScore = Hub.level.scores[2];
		MainUi.runIfLoggedIn(new OpenUiRunnable(this));
	}
}
