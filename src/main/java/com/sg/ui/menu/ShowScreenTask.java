package com.sg.ui.menu;

import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.Hub;
import com.sg.wellevik.RankChoose;

final class ShowScreenTask implements Runnable {

	final PurchaseButtonListener listener;

	ShowScreenTask(PurchaseButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * Passed to the dialog's hide. Unlike ShowScreenAfterPurchaseTask, it tracks only and does not
	 * call the navigator.
	 */
	public final void run() {
		Hub.analytics.track(RankChoose.getInstance(), Callback.get(), Effects.backgroundActor);
	}
}
