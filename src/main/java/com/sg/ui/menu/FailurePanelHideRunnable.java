package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.Hub;

/**
 * A runnable that removes the failure panel and shows the shop screen if requested.
 */
final class FailurePanelHideRunnable implements Runnable {
	@Override
	public final void run() {
		// Removes the shared panel, then opens the shop if requested; otherwise the current game
		// screen is deactivated.
		FailurePanel.instance.remove();
		if(Hub.shopRequested){
			// Show the shop screen.
			SceneManager.addToLayer(LayerKind.ui, ShopScreen.create());
		} else {
			Hub.current.setActive(false);
		}
	}
}
