package com.sg.ui.menu;

import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.talrolor.game.GameScreen;
import com.sg.talrolor.game.LockTutorial;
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
		// Replay restarts GameScreen.current, which must be non-null. Otherwise a new GameScreen
		// for levelId is built and navigated to.
		if(owner.owner.replay) { // If replay mode is set.
		GameScreen.current.restart();
		} else {
			LockTutorial.hideLockTutorial(); // Hide lock tutorial.
			Callback b1 = Callback.create(); // Create new callback.
			RankChoose.navigator.navigate(new GameScreen(owner.owner.levelId), b1, Effects.backgroundActor); // Navigate screen.
		}
	}
}
