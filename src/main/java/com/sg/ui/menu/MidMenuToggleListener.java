/*
 * Listener shared by the mid menu's overlay and close button. A press plays the click sound and,
 * when the game allows it, pulses the close button and toggles the menu. The release then plays a
 * larger pulse.
 */
package com.sg.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.screen.SoundManager;
import com.sg.wellevik.GameMap;
import com.sg.wellevik.Hub;

final class MidMenuToggleListener extends InputListener {
	final MidMenu menu;

	MidMenuToggleListener(MidMenu menu) {
		this.menu = menu;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean handled = false;
		SoundManager.playSound("button.mp3");
		// Toggles only when the map is idle and Hub's timer is not paused. canTouch, cleared here,
		// comes back through EnableTouchAction or ReenableTouchAfterHideAction.
		if (GameMap.isIdle() && !Hub.timerPaused && this.menu.canTouch) {
			this.menu.canTouch = false;
			// Clearing actions and resetting the scale first stops an earlier pulse from mixing
			// with the new one.
			this.menu.closeButton.clearActions();
			this.menu.closeButton.setScale(1.0F);
			MainUi.pulseActor(this.menu.closeButton);
			MidMenu.toggle(this.menu);
			handled = true;
		}

		// When it returns false, scene2d sends no touchUp for this touch, so the release pulse is
		// skipped too.
		return handled;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.menu.closeButton.clearActions();
		this.menu.closeButton.setScale(1.0F);
		MainUi.pulseActorLarge(this.menu.closeButton);
	}
}
