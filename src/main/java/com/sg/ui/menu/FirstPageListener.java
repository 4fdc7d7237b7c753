/*
 * Jumps the market panel to its first page: a release gives the first tab full scale, sets
 * selectedTab to 0, moves the items strip to x 0 and returns the page indicator to its base
 * position.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;

final class FirstPageListener extends InputListener {
	final MarketPanel screen;

	FirstPageListener(MarketPanel screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundManager.playSound("button.mp3");
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		screen.setTabScales(1.0F, 0.9F);
		screen.selectedTab = 0;
		// selectedTab is 0 here, so the strip's x becomes 0, which is the first page.
		screen.itemsGroup.setPosition((float) this.screen.selectedTab, screen.itemsGroup.getY());
		screen.indicator.setPosition((float) this.screen.indicatorX, (float) this.screen.indicatorY);
	}
}
