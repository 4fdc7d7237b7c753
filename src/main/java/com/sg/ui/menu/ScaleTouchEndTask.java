/*
 * Accept callback for the slide popup opened by ScaleTouchListener. It advances save slot 3 only
 * when it holds exactly 1, then drops one pending Effects task, removes the panel and
 * MainUi.sitePanelB, and refreshes the layout.
 */
package com.sg.ui.menu;

import com.sg.a.b.tween.SaveStore;
import com.sg.wellevik.Effects;
import com.sg.wellevik.GameRecord;

final class ScaleTouchEndTask implements Runnable {
	final ScaleTouchListener parent;

	ScaleTouchEndTask(ScaleTouchListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		if (SaveStore.vars[3] == 1) {
			SaveStore.vars[3] = SaveStore.vars[3] + 1;
			GameRecord.save();
		}
		Effects.pollPendingTask();
		parent.panel.remove();
		if (MainUi.sitePanelB != null) {
			MainUi.sitePanelB.remove();
		}
		MainUi.updateSiteLayout();
	}
}
