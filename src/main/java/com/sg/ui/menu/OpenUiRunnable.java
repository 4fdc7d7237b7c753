/*
 * Last step of the paid continue, which MainUi.runIfLoggedIn schedules: adds 5 energy through
 * GameRecord.addEnergy, then shows VictoryUI on the ui layer.
 */
package com.sg.ui.menu;

import com.sg.a.a.screen.LayerKind;
import com.sg.a.a.screen.SceneManager;
import com.sg.wellevik.GameRecord;

final class OpenUiRunnable implements Runnable {
	OpenUiRunnable(ContinueRunnable parent) {
		this.parent = parent;
	}

	final ContinueRunnable parent;

	@Override
	public final void run() {
		GameRecord.addEnergy(5);
		SceneManager.addToLayer(LayerKind.ui, VictoryUI.show());
	}
}
