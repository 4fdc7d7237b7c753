package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.Hub;

/**
 * A runnable that removes the failure panel and shows the challenge fail dialog in challenge mode.
 */
final class FailurePanelHideRunnable implements Runnable {
	@Override
	public final void run() {
		// Removes the shared panel, then opens the challenge fail dialog in challenge mode;
		// otherwise the current game screen is deactivated.
		FailurePanel.instance.remove();
		if(Hub.isReplay){
			// Challenge mode: show the challenge fail dialog.
			SceneManager.addToLayer(LayerKind.ui, ChallengeFailDialog.show());
		} else {
			Hub.instance.playEndAnimation(false);
		}
	}
}
