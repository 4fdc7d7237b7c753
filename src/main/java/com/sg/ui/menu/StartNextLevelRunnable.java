/*
 * Retry path after the victory panel closes: polls the Effects queue, then puts the start screen
 * for RankChoose.stageRank on the top layer.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;

final class StartNextLevelRunnable implements Runnable{
	final RetryClickListener owner;

	StartNextLevelRunnable(RetryClickListener rtl) {
		owner = rtl;
	}

	@Override
	public final void run() {
		Effects.pollPendingTask();
		StartScreen screen = StartScreen.show(RankChoose.stageRank,true);
		SceneManager.addToLayer(LayerKind.top, screen);
	}
}
