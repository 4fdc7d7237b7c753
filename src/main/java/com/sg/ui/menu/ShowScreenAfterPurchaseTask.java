/*
 * Runnable that asks MainGame.instance to show the RankChoose singleton through setScreenLoading,
 * passing a fresh Callback and the shared Effects.backgroundActor.
 */
package com.sg.ui.menu;

import com.sg.brironor.MainGame;
import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;

final class ShowScreenAfterPurchaseTask implements Runnable {

	final CancelButtonListener listener;

	ShowScreenAfterPurchaseTask(CancelButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * Handed to hide by CancelButtonListener. It switches back to RankChoose.
	 */
	public final void run() {
		MainGame.instance.setScreenLoading(RankChoose.getInstance(), Callback.create(), Effects.backgroundActor);
	}
}
