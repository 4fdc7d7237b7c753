package com.sg.ui.menu;

import com.sg.brironor.MainGame;
import com.sg.a.a.transition.Callback;
import com.sg.wellevik.Effects;
import com.sg.wellevik.RankChoose;

final class ShowScreenTask implements Runnable {

	final PurchaseButtonListener listener;

	ShowScreenTask(PurchaseButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * Passed to the dialog's hide. It switches back to RankChoose, as ShowScreenAfterPurchaseTask does.
	 */
	public final void run() {
		MainGame.instance.setScreenLoading(RankChoose.getInstance(), Callback.create(), Effects.backgroundActor);
	}
}
