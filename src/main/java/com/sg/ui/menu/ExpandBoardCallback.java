/*
 * Callback for item 7. canCheck gives Hub.uiGroup a 480 by 700 area, which GridTouchListener
 * listens on, and returns false so that ItemCheckCallback opens the main panel; onUncheck does
 * nothing.
 */
package com.sg.ui.menu;

import com.sg.wellevik.Hub;
import com.sg.brironor.tutorial.common.ButtonCallback;

final class ExpandBoardCallback implements ButtonCallback {
	final GameUI gameUi;

	ExpandBoardCallback(GameUI gameUi) {
		super();
		this.gameUi = gameUi;
	}

	@Override // com.sg.brironor.tutorial.common.ButtonCallback
	public final boolean canCheck() {
		Hub.uiGroup.setSize(480.0f, 700.0f);
		return false;
	}

	@Override // com.sg.brironor.tutorial.common.ButtonCallback
	public final void onUncheck() {
	}
}
