package com.sg.ui.menu;

import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.talrolor.game.GameScreen;
import com.sg.wellevik.ItemTeach;
import com.sg.talrolor.game.LockTutorial;
import com.sg.wellevik.RankChoose;

/**
 * A runnable that executes an alternate game start logic.
 */
final class StartGameAlternateRunnable implements Runnable {
	final StartClickListenerAlt owner;
	StartGameAlternateRunnable(StartClickListenerAlt owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		if(owner.owner.replay) { // If replay mode is set.
		GameScreen.current.restart();
		} else {
			// Unlike StartGameRunnable, this first plays the item effect for RankChoose.maxRank.
			// Replay skips it and restarts GameScreen.current instead.
			ItemTeach.playItemEffect(RankChoose.maxRank, true); // Play item activation effect.
			LockTutorial.hideLockTutorial(); // Hide lock tutorial.
			Callback b1 = Callback.create(); // Create new callback.
			RankChoose.navigator.navigate(new GameScreen(owner.owner.levelId), b1, Effects.backgroundActor); // Navigate screen.
		}
	}
}
