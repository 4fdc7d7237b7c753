/*
 * Final step of the return path: adds a StartScreen for the current RankChoose.stageRank to the
 * top layer, passing true as the second argument.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.RankChoose;

final class ReturnToMenuRunnable implements Runnable {
	ReturnToMenuRunnable(ReturnRunnable2 parent) {
		this.parent = parent;
	}
	final ReturnRunnable2 parent;

	@Override
	public final void run() {
		SceneManager.addToLayer(LayerKind.top, StartScreen.show(RankChoose.stageRank, true));
	}
}
