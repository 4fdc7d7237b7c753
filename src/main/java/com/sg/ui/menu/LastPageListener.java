/*
 * Jumps the market panel to its last page: a release gives the second tab full scale, sets
 * selectedTab to 2, shifts the items strip left and moves the indicator along.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class LastPageListener extends InputListener {
	final MarketPanel screen;

	LastPageListener(MarketPanel screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		screen.setTabScales(0.9F, 1.0F);
		screen.selectedTab = 2;
		// With selectedTab at 2 the strip's x is 2 * -480 = -960, which brings the third page into
		// view.
		screen.itemsGroup.setPosition(screen.selectedTab * -480, screen.itemsGroup.getY());
		// The indicator steps 26 per page, so page 2 sits 52 to the right of indicatorX.
		screen.indicator.setPosition((float) (this.screen.indicatorX + this.screen.selectedTab * 26), (float) this.screen.indicatorY);
	}
}
