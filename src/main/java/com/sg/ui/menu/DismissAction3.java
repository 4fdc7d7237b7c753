/*
 * Scene2d action that calls MainUi.runIfLoggedIn with no task and, by returning true, finishes on
 * its first act.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Action;

final class DismissAction3 extends Action {
	final MarketPanel ui;

	DismissAction3(MarketPanel ui2) {
		ui = ui2;
	}

	@Override
	public final boolean act(float dt) {
		MainUi.runIfLoggedIn((Runnable)null);
		return true;
	}
}
