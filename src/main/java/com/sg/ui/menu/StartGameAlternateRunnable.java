package com.sg.ui.menu;

import com.sg.brironor.MainGame;
import com.sg.wellevik.Tutorial2;
import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.Hub;
import com.sg.wellevik.ItemTeach;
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
		Hub.instance.startGame();
		} else {
			// Unlike StartGameRunnable, this first plays the item effect for RankChoose.maxRank.
			// Replay skips it and restarts Hub.instance instead.
			ItemTeach.playItemEffect(RankChoose.maxRank, true); // Play item activation effect.
			Tutorial2.hideLockTutorial(); // Hide lock tutorial.
			Callback b1 = Callback.create(); // Create new callback.
			MainGame.instance.setScreenLoading(new Hub(owner.owner.levelId), b1, Effects.backgroundActor); // Navigate screen.
		}
	}
}
