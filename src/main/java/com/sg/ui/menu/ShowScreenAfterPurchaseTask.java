package com.sg.ui.menu;

import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;

final class ShowScreenAfterPurchaseTask implements Runnable {

	final CancelButtonListener listener;

	ShowScreenAfterPurchaseTask(CancelButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * Handed to hide by CancelButtonListener. It tracks first, then calls the RankChoose
	 * navigator.
	 */
	public final void run() {
		Hub.analytics.track(RankChoose.getInstance(), Callback.get(), Effects.backgroundActor);
		RankChoose.navigator.go();
	}
}
