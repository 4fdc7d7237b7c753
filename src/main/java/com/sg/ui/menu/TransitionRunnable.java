/*
 * Defers a callback: it puts a RankingUp panel, built from the callback and the int value, on the
 * top layer. VictoryUI.wrapWithTransition supplies the value as 0 or 1.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.privevex.RankingUp;

final class TransitionRunnable implements Runnable {
	final VictoryUI owner;
	final Runnable callback;
	final int rank;

	TransitionRunnable(VictoryUI vu, Runnable r, int x) {
		owner = vu;
		callback = r;
		rank = x;
	}

	@Override
	public final void run() {
		SceneManager.addToLayer(LayerKind.top, RankingUp.show(this.callback, this.rank));
	}
}
