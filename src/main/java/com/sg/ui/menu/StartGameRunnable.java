package com.sg.ui.menu;

import com.sg.wellevik.Tutorial2;
import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;

/**
 * A runnable that executes the game start logic.
 */
final class StartGameRunnable implements Runnable {
	final StartClickListener owner;
	StartGameRunnable(StartClickListener owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		// Replay restarts Hub.current, which must be non-null. Otherwise a new Hub
		// for levelId is built and navigated to.
		if(owner.owner.replay) { // If replay mode is set.
		Hub.current.restart();
		} else {
			Tutorial2.hideLockTutorial(); // Hide lock tutorial.
			Callback b1 = Callback.create(); // Create new callback.
			RankChoose.navigator.navigate(new Hub(owner.owner.levelId), b1, Effects.backgroundActor); // Navigate screen.
		}
	}
}
