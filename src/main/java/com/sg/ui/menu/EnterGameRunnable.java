/*
 * Runs after the lose panel slides away on exit: asks Hub.instance to load the RankChoose screen,
 * passing a fresh transition callback and Effects.backgroundActor.
 */
package com.sg.ui.menu;

import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;

final class EnterGameRunnable implements Runnable {
	EnterGameRunnable(ExitTouchListener parent) {
		this.parent = parent;
	}
	 final ExitTouchListener parent;
	@Override
	public final void run() {
		Hub.instance.setScreenLoading(RankChoose.getInstance(), Callback.create(), Effects.backgroundActor);
	}
}
