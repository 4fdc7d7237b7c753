/*
 * Completion step for HideThenRunnable. It reads the dialog through that runnable, stops the
 * dialog's lose-sound loop, then loads the RankChoose screen with a new Callback and the shared
 * background actor.
 */
package com.sg.ui.menu;

import com.sg.brironor.MainGame;
import com.sg.a.a.transition.Callback;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;

final class ReturnRunnable implements Runnable{
	final HideThenRunnable source;
	
	ReturnRunnable(final HideThenRunnable pSource) {
		source = pSource;
	}
	
	@Override
	public final void run() {
		SoundManager.stopLoop(source.dialog.loseSound);
		MainGame.instance.setScreenLoading(RankChoose.getInstance(), Callback.create(), Effects.backgroundActor);
	}
}
